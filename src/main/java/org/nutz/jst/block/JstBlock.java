/*
 * Template fragment holding source text that appends its own JavaScript form.
 */
package org.nutz.jst.block;

public abstract class JstBlock {

    public String str;

    /**
     * 本块的行号
     */
    public int lineNumber;

    public abstract void asJs(StringBuilder sb);
}
