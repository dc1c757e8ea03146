/*
 * Expression fragment whose value is written to $out as text.
 */
package org.nutz.jst.block;

public class JstEvalBlock extends JstBlock {

    boolean htmlSafe;

    public JstEvalBlock(String str, int lineNumber) {
        this.str = str;
        this.lineNumber = lineNumber;
    }

    @Override
    public void asJs(StringBuilder sb) {
        // The '' prefix forces string conversion; parentheses group any operators in str.
        sb.append("$out.write(''+(").append(str).append("));");
    }

}
