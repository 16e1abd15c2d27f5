package lanleren.swing.component.trial;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class CCMagicTextField extends JTextField {

    private String magicChar = ".";
    private boolean magic = false;
    private String petition = "Morgan, please answer the following question:";
    private String answer = "";

    public CCMagicTextField() {
        setDocument(new PlainDocument() {
            @Override
            public void remove(int offs, int len) throws BadLocationException {
                if (magic) {
                    try {
                        // Drops one character from answer per removal; on an empty answer
                        // substring throws, which is swallowed, and answer stays empty.
                        answer = answer.substring(0, answer.length() - 1);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                }
                super.remove(offs, len);
            }

            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // the magic char toggles hidden mode; while hidden, typed text goes to answer
                // and the petition's character at the same position is shown instead
                if (magicChar.equals(str) || magic) {
                    // Toggles only when the magic char is the whole inserted string, such as a
                    // single keystroke.
                    if (magicChar.equals(str)) {
                        magic = !magic;
                    } else {
                        answer += str;
                    }
                    try {
                        // Past the petition's end substring throws and the typed text is shown
                        // unchanged; the magic char itself is also masked by the petition.
                        str = petition.substring(offs, offs + 1);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                }
                super.insertString(offs, str, a);
            }
        });
    }

    public void setMagicChar(String magicChar) {
        this.magicChar = magicChar;
    }

    public void setPetition(String petition) {
        this.petition = petition;
    }
    
    public String getAnswer() {
        return answer;
    }

    public void clearAnswer() {
        this.answer = "";
        // This goes through remove; the magic flag is left unchanged.
        setText("");
    }
}
