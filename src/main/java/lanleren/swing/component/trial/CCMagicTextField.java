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
                        // answer stands behind the field's last characters, so the removed
                        // range's part inside them is dropped from answer.
                        int hidden = getLength() - answer.length();
                        int from = Math.max(0, offs - hidden);
                        answer = answer.substring(0, from) + answer.substring(Math.max(from, offs + len - hidden));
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
                        // One petition character masks each inserted one; past the petition's
                        // end substring throws and the typed text is shown unchanged. The magic
                        // char itself is also masked by the petition.
                        str = petition.substring(offs, offs + str.length());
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
