/*
 * Statement fragment copied verbatim into the generated JavaScript, with no wrapping.
 */
package org.nutz.jst.block;

public class JstStatmentBlock extends JstBlock {

    /**
     * 是否忽略前面的空格
     */
    public boolean trimBlank;

    @Override
    public void asJs(StringBuilder sb) {
        sb.append(str);
    }

}
