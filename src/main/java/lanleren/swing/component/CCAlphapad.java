/*
 * Builds a small on-screen keyboard panel of thirty buttons: twenty-six letter keys, four
 * punctuation keys, a Caps Lock key and a space bar. They are laid out by absolute pixel bounds
 * inside one layered pane. Every key except Caps Lock shares one listener, which passes the
 * button's own label text and the current shift flag to CCRobot.type. Caps Lock does not type
 * anything; it only toggles its own selected state and copies that state into the shift flag. So
 * the flag it sets applies to every later key press until it is pressed again.
 */
package lanleren.swing.component;

import lanleren.common.CCRobot;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Holds no state beyond its buttons and one boolean, so each instance is an independent keypad;
 * all wiring happens once, in the constructor.
 */
public class CCAlphapad extends JPanel {

    /**
     * Starts false, so a new keypad types unshifted until Caps Lock is pressed; only
     * btnCapsLockActionPerformed changes it, and alAlphapad reads it on every key press.
     */
    private boolean shift = false;
    /**
     * Each key field is assigned once in initComponents and never replaced, so the listeners and
     * layout set up there stay attached to the same objects for the panel's lifetime.
     */
    private JButton btnA;
    private JButton btnB;
    private JButton btnC;
    /**
     * The one key whose label is never sent to CCRobot.type; its listener differs from all the
     * others.
     */
    private JButton btnCapsLock;
    private JButton btnComma;
    private JButton btnD;
    private JButton btnDot;
    private JButton btnE;
    private JButton btnF;
    private JButton btnG;
    private JButton btnH;
    private JButton btnI;
    private JButton btnJ;
    private JButton btnK;
    private JButton btnL;
    private JButton btnM;
    private JButton btnN;
    private JButton btnO;
    private JButton btnP;
    private JButton btnQ;
    private JButton btnR;
    private JButton btnS;
    private JButton btnSemicolon;
    private JButton btnSolidus;
    /**
     * Labelled with a single space, so the shared listener sends " " exactly like a letter key
     * sends its letter.
     */
    private JButton btnSpaceBar;
    private JButton btnT;
    private JButton btnU;
    private JButton btnV;
    private JButton btnW;
    private JButton btnX;
    private JButton btnY;
    private JButton btnZ;
    /**
     * Has no layout manager of its own, so every key inside it is placed only by the setBounds
     * calls below.
     */
    private JLayeredPane lyrAlphapad;

    /**
     * All construction is delegated to initComponents; nothing else runs, so the keypad is usable
     * as soon as the constructor returns.
     */
    public CCAlphapad() {
        initComponents();
    }

    /**
     * Creates every button, styles it identically, attaches its listener, gives it fixed bounds on
     * a 40-pixel grid and adds it to the layered pane, then sizes that pane within this panel.
     */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The container must exist before any key is added to it below.
        lyrAlphapad = new JLayeredPane();
        // Buttons are created in keyboard-row order (Q to P, A to semicolon, Z to slash, then Caps
        // Lock and space), matching the grid positions assigned later.
        btnQ = new JButton();
        btnW = new JButton();
        btnE = new JButton();
        btnR = new JButton();
        btnT = new JButton();
        btnY = new JButton();
        btnU = new JButton();
        btnI = new JButton();
        btnO = new JButton();
        btnP = new JButton();
        btnA = new JButton();
        btnS = new JButton();
        btnD = new JButton();
        btnF = new JButton();
        btnG = new JButton();
        btnH = new JButton();
        btnJ = new JButton();
        btnK = new JButton();
        btnL = new JButton();
        btnSemicolon = new JButton();
        btnZ = new JButton();
        btnX = new JButton();
        btnC = new JButton();
        btnV = new JButton();
        btnB = new JButton();
        btnN = new JButton();
        btnM = new JButton();
        btnComma = new JButton();
        btnDot = new JButton();
        btnSolidus = new JButton();
        btnCapsLock = new JButton();
        btnSpaceBar = new JButton();

        // Style 1 is Font.BOLD at 8 points; the small size lets labels such as "Caps Lock" fit
        // inside a 39-pixel-high button.
        btnQ.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnQ.setText("Q");
        // Alignment, zero icon gap and zero margin below remove padding, leaving the whole 39 by
        // 39 area for the label.
        btnQ.setAlignmentY(0.0F);
        // A non-focusable button does not take keyboard focus when clicked, so focus stays on
        // whichever component held it before the click.
        btnQ.setFocusable(false);
        btnQ.setIconTextGap(0);
        btnQ.setMargin(new Insets(0, 0, 0, 0));
        // Every character key forwards to alAlphapad rather than carrying its own logic, so the
        // character produced depends only on the button's text.
        btnQ.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // Each key is 39 by 39 at x = column × 40 and y = row × 40, leaving a one-pixel gap
        // between neighbours; Q is column 0, row 0.
        btnQ.setBounds(0, 0, 39, 39);
        // All keys sit on the same default layer and none of their bounds overlap, so layer order
        // has no visible effect here.
        lyrAlphapad.add(btnQ, JLayeredPane.DEFAULT_LAYER);

        btnW.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnW.setText("W");
        btnW.setAlignmentY(0.0F);
        btnW.setFocusable(false);
        btnW.setIconTextGap(0);
        btnW.setMargin(new Insets(0, 0, 0, 0));
        btnW.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // Column 1 of the top row: 1 × 40 gives x = 40, so W occupies pixels 40 to 78.
        btnW.setBounds(40, 0, 39, 39);
        lyrAlphapad.add(btnW, JLayeredPane.DEFAULT_LAYER);

        btnE.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnE.setText("E");
        btnE.setAlignmentY(0.0F);
        btnE.setFocusable(false);
        btnE.setIconTextGap(0);
        btnE.setMargin(new Insets(0, 0, 0, 0));
        btnE.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnE.setBounds(80, 0, 39, 39);
        lyrAlphapad.add(btnE, JLayeredPane.DEFAULT_LAYER);

        btnR.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnR.setText("R");
        btnR.setAlignmentY(0.0F);
        btnR.setFocusable(false);
        btnR.setIconTextGap(0);
        btnR.setMargin(new Insets(0, 0, 0, 0));
        btnR.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnR.setBounds(120, 0, 39, 39);
        lyrAlphapad.add(btnR, JLayeredPane.DEFAULT_LAYER);

        btnT.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnT.setText("T");
        btnT.setAlignmentY(0.0F);
        btnT.setFocusable(false);
        btnT.setIconTextGap(0);
        btnT.setMargin(new Insets(0, 0, 0, 0));
        btnT.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnT.setBounds(160, 0, 39, 39);
        lyrAlphapad.add(btnT, JLayeredPane.DEFAULT_LAYER);

        btnY.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnY.setText("Y");
        btnY.setAlignmentY(0.0F);
        btnY.setFocusable(false);
        btnY.setIconTextGap(0);
        btnY.setMargin(new Insets(0, 0, 0, 0));
        btnY.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnY.setBounds(200, 0, 39, 39);
        lyrAlphapad.add(btnY, JLayeredPane.DEFAULT_LAYER);

        btnU.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnU.setText("U");
        btnU.setAlignmentY(0.0F);
        btnU.setFocusable(false);
        btnU.setIconTextGap(0);
        btnU.setMargin(new Insets(0, 0, 0, 0));
        btnU.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnU.setBounds(240, 0, 39, 39);
        lyrAlphapad.add(btnU, JLayeredPane.DEFAULT_LAYER);

        btnI.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnI.setText("I");
        btnI.setAlignmentY(0.0F);
        btnI.setFocusable(false);
        btnI.setIconTextGap(0);
        btnI.setMargin(new Insets(0, 0, 0, 0));
        btnI.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnI.setBounds(280, 0, 39, 39);
        lyrAlphapad.add(btnI, JLayeredPane.DEFAULT_LAYER);

        btnO.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnO.setText("O");
        btnO.setAlignmentY(0.0F);
        btnO.setFocusable(false);
        btnO.setIconTextGap(0);
        btnO.setMargin(new Insets(0, 0, 0, 0));
        btnO.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnO.setBounds(320, 0, 39, 39);
        lyrAlphapad.add(btnO, JLayeredPane.DEFAULT_LAYER);

        btnP.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnP.setText("P");
        btnP.setAlignmentY(0.0F);
        btnP.setFocusable(false);
        btnP.setIconTextGap(0);
        btnP.setMargin(new Insets(0, 0, 0, 0));
        btnP.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // P is column 9, so x = 9 × 40 = 360 and it ends at pixel 398, just inside the 400-pixel
        // width set later.
        btnP.setBounds(360, 0, 39, 39);
        lyrAlphapad.add(btnP, JLayeredPane.DEFAULT_LAYER);

        btnA.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnA.setText("A");
        btnA.setAlignmentY(0.0F);
        btnA.setFocusable(false);
        btnA.setIconTextGap(0);
        btnA.setMargin(new Insets(0, 0, 0, 0));
        btnA.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // The second row starts back at column 0 with y = 1 × 40 = 40.
        btnA.setBounds(0, 40, 39, 39);
        lyrAlphapad.add(btnA, JLayeredPane.DEFAULT_LAYER);

        btnS.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnS.setText("S");
        btnS.setAlignmentY(0.0F);
        btnS.setFocusable(false);
        btnS.setIconTextGap(0);
        btnS.setMargin(new Insets(0, 0, 0, 0));
        btnS.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnS.setBounds(40, 40, 39, 39);
        lyrAlphapad.add(btnS, JLayeredPane.DEFAULT_LAYER);

        btnD.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnD.setText("D");
        btnD.setAlignmentY(0.0F);
        btnD.setFocusable(false);
        btnD.setIconTextGap(0);
        btnD.setMargin(new Insets(0, 0, 0, 0));
        btnD.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnD.setBounds(80, 40, 39, 39);
        lyrAlphapad.add(btnD, JLayeredPane.DEFAULT_LAYER);

        btnF.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnF.setText("F");
        btnF.setAlignmentY(0.0F);
        btnF.setFocusable(false);
        btnF.setIconTextGap(0);
        btnF.setMargin(new Insets(0, 0, 0, 0));
        btnF.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnF.setBounds(120, 40, 39, 39);
        lyrAlphapad.add(btnF, JLayeredPane.DEFAULT_LAYER);

        btnG.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnG.setText("G");
        btnG.setAlignmentY(0.0F);
        btnG.setFocusable(false);
        btnG.setIconTextGap(0);
        btnG.setMargin(new Insets(0, 0, 0, 0));
        btnG.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnG.setBounds(160, 40, 39, 39);
        lyrAlphapad.add(btnG, JLayeredPane.DEFAULT_LAYER);

        btnH.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnH.setText("H");
        btnH.setAlignmentY(0.0F);
        btnH.setFocusable(false);
        btnH.setIconTextGap(0);
        btnH.setMargin(new Insets(0, 0, 0, 0));
        btnH.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnH.setBounds(200, 40, 39, 39);
        lyrAlphapad.add(btnH, JLayeredPane.DEFAULT_LAYER);

        btnJ.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnJ.setText("J");
        btnJ.setAlignmentY(0.0F);
        btnJ.setFocusable(false);
        btnJ.setIconTextGap(0);
        btnJ.setMargin(new Insets(0, 0, 0, 0));
        btnJ.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnJ.setBounds(240, 40, 39, 39);
        lyrAlphapad.add(btnJ, JLayeredPane.DEFAULT_LAYER);

        btnK.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnK.setText("K");
        btnK.setAlignmentY(0.0F);
        btnK.setFocusable(false);
        btnK.setIconTextGap(0);
        btnK.setMargin(new Insets(0, 0, 0, 0));
        btnK.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnK.setBounds(280, 40, 39, 39);
        lyrAlphapad.add(btnK, JLayeredPane.DEFAULT_LAYER);

        btnL.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnL.setText("L");
        btnL.setAlignmentY(0.0F);
        btnL.setFocusable(false);
        btnL.setIconTextGap(0);
        btnL.setMargin(new Insets(0, 0, 0, 0));
        btnL.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnL.setBounds(320, 40, 39, 39);
        lyrAlphapad.add(btnL, JLayeredPane.DEFAULT_LAYER);

        btnSemicolon.setFont(new Font("Verdana", 1, 8)); // NOI18N
        // The label text is exactly what alAlphapad sends, so the semicolon key passes ";"
        // unchanged, whatever the shift flag is.
        btnSemicolon.setText(";");
        btnSemicolon.setAlignmentY(0.0F);
        btnSemicolon.setFocusable(false);
        btnSemicolon.setIconTextGap(0);
        btnSemicolon.setMargin(new Insets(0, 0, 0, 0));
        btnSemicolon.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnSemicolon.setBounds(360, 40, 39, 39);
        lyrAlphapad.add(btnSemicolon, JLayeredPane.DEFAULT_LAYER);

        btnZ.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnZ.setText("Z");
        btnZ.setAlignmentY(0.0F);
        btnZ.setFocusable(false);
        btnZ.setIconTextGap(0);
        btnZ.setMargin(new Insets(0, 0, 0, 0));
        btnZ.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // The third row uses y = 2 × 40 = 80.
        btnZ.setBounds(0, 80, 39, 39);
        lyrAlphapad.add(btnZ, JLayeredPane.DEFAULT_LAYER);

        btnX.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnX.setText("X");
        btnX.setAlignmentY(0.0F);
        btnX.setFocusable(false);
        btnX.setIconTextGap(0);
        btnX.setMargin(new Insets(0, 0, 0, 0));
        btnX.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnX.setBounds(40, 80, 39, 39);
        lyrAlphapad.add(btnX, JLayeredPane.DEFAULT_LAYER);

        btnC.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnC.setText("C");
        btnC.setAlignmentY(0.0F);
        btnC.setFocusable(false);
        btnC.setIconTextGap(0);
        btnC.setMargin(new Insets(0, 0, 0, 0));
        btnC.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnC.setBounds(80, 80, 39, 39);
        lyrAlphapad.add(btnC, JLayeredPane.DEFAULT_LAYER);

        btnV.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnV.setText("V");
        btnV.setAlignmentY(0.0F);
        btnV.setFocusable(false);
        btnV.setIconTextGap(0);
        btnV.setMargin(new Insets(0, 0, 0, 0));
        btnV.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnV.setBounds(120, 80, 39, 39);
        lyrAlphapad.add(btnV, JLayeredPane.DEFAULT_LAYER);

        btnB.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnB.setText("B");
        btnB.setAlignmentY(0.0F);
        btnB.setFocusable(false);
        btnB.setIconTextGap(0);
        btnB.setMargin(new Insets(0, 0, 0, 0));
        btnB.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnB.setBounds(160, 80, 39, 39);
        lyrAlphapad.add(btnB, JLayeredPane.DEFAULT_LAYER);

        btnN.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnN.setText("N");
        btnN.setAlignmentY(0.0F);
        btnN.setFocusable(false);
        btnN.setIconTextGap(0);
        btnN.setMargin(new Insets(0, 0, 0, 0));
        btnN.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnN.setBounds(200, 80, 39, 39);
        lyrAlphapad.add(btnN, JLayeredPane.DEFAULT_LAYER);

        btnM.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnM.setText("M");
        btnM.setAlignmentY(0.0F);
        btnM.setFocusable(false);
        btnM.setIconTextGap(0);
        btnM.setMargin(new Insets(0, 0, 0, 0));
        btnM.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnM.setBounds(240, 80, 39, 39);
        lyrAlphapad.add(btnM, JLayeredPane.DEFAULT_LAYER);

        btnComma.setFont(new Font("Verdana", 1, 8)); // NOI18N
        // The comma, dot and slash keys below fill columns 7 to 9 of the third row with their
        // literal characters as labels, and therefore as the sent text.
        btnComma.setText(",");
        btnComma.setAlignmentY(0.0F);
        btnComma.setFocusable(false);
        btnComma.setIconTextGap(0);
        btnComma.setMargin(new Insets(0, 0, 0, 0));
        btnComma.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnComma.setBounds(280, 80, 39, 39);
        lyrAlphapad.add(btnComma, JLayeredPane.DEFAULT_LAYER);

        btnDot.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnDot.setText(".");
        btnDot.setAlignmentY(0.0F);
        btnDot.setFocusable(false);
        btnDot.setIconTextGap(0);
        btnDot.setMargin(new Insets(0, 0, 0, 0));
        btnDot.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnDot.setBounds(320, 80, 39, 39);
        lyrAlphapad.add(btnDot, JLayeredPane.DEFAULT_LAYER);

        btnSolidus.setFont(new Font("Verdana", 1, 8)); // NOI18N
        btnSolidus.setText("/");
        btnSolidus.setAlignmentY(0.0F);
        btnSolidus.setFocusable(false);
        btnSolidus.setIconTextGap(0);
        btnSolidus.setMargin(new Insets(0, 0, 0, 0));
        btnSolidus.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        btnSolidus.setBounds(360, 80, 39, 39);
        lyrAlphapad.add(btnSolidus, JLayeredPane.DEFAULT_LAYER);

        btnCapsLock.setFont(new Font("Verdana", 1, 8)); // NOI18N
        // This label is never passed on, because this button uses a different listener from the
        // character keys.
        btnCapsLock.setText("Caps Lock");
        btnCapsLock.setAlignmentY(0.0F);
        btnCapsLock.setFocusable(false);
        btnCapsLock.setIconTextGap(0);
        btnCapsLock.setMargin(new Insets(0, 0, 0, 0));
        // Unlike the other keys, this routes to btnCapsLockActionPerformed, so pressing it only
        // changes the shift flag and types nothing.
        btnCapsLock.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                btnCapsLockActionPerformed(evt);
            }
        });
        // Spans three grid columns: 3 × 40 − 1 = 119 pixels wide, from x = 0 to 118 on the fourth
        // row (y = 120).
        btnCapsLock.setBounds(0, 120, 119, 39);
        lyrAlphapad.add(btnCapsLock, JLayeredPane.DEFAULT_LAYER);

        btnSpaceBar.setFont(new Font("Verdana", 1, 8)); // NOI18N
        // A single space rather than an empty string, so the shared listener has a real character
        // to send.
        btnSpaceBar.setText(" ");
        btnSpaceBar.setAlignmentY(0.0F);
        btnSpaceBar.setFocusable(false);
        btnSpaceBar.setIconTextGap(0);
        btnSpaceBar.setMargin(new Insets(0, 0, 0, 0));
        // Shares the character-key listener, so the space is sent together with the current shift
        // flag like any letter.
        btnSpaceBar.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                alAlphapad(evt);
            }
        });
        // Starts at column 3 (x = 120) and spans the remaining seven columns: 7 × 40 − 1 = 279
        // pixels, ending at pixel 398.
        btnSpaceBar.setBounds(120, 120, 279, 39);
        lyrAlphapad.add(btnSpaceBar, JLayeredPane.DEFAULT_LAYER);

        // The outer panel uses GroupLayout only to size and place the single layered pane; the
        // keys themselves are not part of this layout.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Minimum and maximum are both PREFERRED_SIZE, fixing the pane at 400 pixels wide: ten
        // columns of 40, covering every key up to pixel 398.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lyrAlphapad, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
        );
        // Likewise fixed at 160 pixels high: four rows of 40, with the fourth row ending at pixel
        // 158. Without a fixed size the layout manager would have no child-based size for a pane
        // with no layout manager.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lyrAlphapad, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles every key except Caps Lock, so all typing goes through this one call.
     */
    private void alAlphapad(ActionEvent evt) {//GEN-FIRST:event_alAlphapad
        // The cast relies on this listener being registered only on JButtons. The text read here
        // is the label set in initComponents, such as "Q", ";" or " ". The shift flag is passed
        // separately rather than changing the label. For example, after one Caps Lock press,
        // clicking Q passes "Q" and true; before it, "Q" and false.
        CCRobot.type(((JButton) evt.getSource()).getText(), shift);
    }//GEN-LAST:event_alAlphapad

    /**
     * A plain JButton does not flip its selected state when clicked, so this handler toggles it by
     * hand to make Caps Lock behave as an on/off latch.
     */
    private void btnCapsLockActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCapsLockActionPerformed
        // Each press inverts the stored state: off to on on the first press, back to off on the
        // second, and so on.
        btnCapsLock.setSelected(!btnCapsLock.isSelected());
        // Read back after the toggle so the flag always matches the button's state; the next
        // character key press then uses the new value.
        shift = btnCapsLock.isSelected();
    }//GEN-LAST:event_btnCapsLockActionPerformed

}
