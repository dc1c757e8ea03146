/*
 * Checks template parsing and rendering, then classpath and combo loaders built over the jst/ and
 * jst2/ resource roots.
 */
package org.nutz.jst.loader.impl;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;
import org.nutz.jst.impl.JstImpl;

public class JstLoaderTest {

    /**
     * Loaders are added in root order, which decides which root answers first.
     */
    static JstComboIocLoader combo(String... roots) {
        JstComboIocLoader combo = new JstComboIocLoader();
        for (String root : roots) {
            JstClasspathLoader loader = new JstClasspathLoader();
            loader.setRoot(root);
            combo.addLoader(loader);
        }
        return combo;
    }

    @Test
    public void rendersTextValuesAndStatements() {
        // The leading quote and backslash survive escaping, null renders as "null", and the indent
        // before the for tag is trimmed while its newline stays.
        String tmpl = "'\\<%= name %><%= n %><%= null %>\n  <% for (var i = 0; i < 2; i++) { %>[<%= i %>]<% } %>";
        assertEquals("'\\Ann3null\n[0][1]", new JstImpl(tmpl).render(Map.of("name", "Ann", "n", 3)));
    }

    @Test
    public void unclosedTagNamesItsLine() {
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new JstImpl("a\nb <% x")).getMessage().endsWith("line 2"));
    }

    @Test
    public void classpathLoaderFindsKeyUnderRoot() {
        var loader = combo("jst/").loaders.get(0);
        assertTrue(loader.has("page.jst"));
        assertEquals("A", loader.get("page.jst").render(Map.of()));
        assertFalse(loader.has("none.jst"));
        // A missing key gives null from get, not an exception.
        assertNull(loader.get("none.jst"));
    }

    @Test
    public void comboLoaderFirstOneWins() {
        JstComboIocLoader combo = combo("jst/", "jst2/");
        assertEquals("A", combo.get("page.jst").render(Map.of()));
        assertTrue(combo.has("b.jst"));
        assertFalse(combo.has("none.jst"));
        assertNull(combo.get("none.jst"));
    }

    @Test
    public void forPrintDescribesLoaders() {
        assertEquals("classpath(root=jst/)", combo("jst/").forPrint());
        // A combo prints its count, then each child loader on its own CRLF-indented line.
        assertEquals("JstComboIocLoader count=2\r\n  -- classpath(root=jst/)\r\n  -- classpath(root=jst2/)",
                combo("jst/", "jst2/").forPrint());
    }
}
