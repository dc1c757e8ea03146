/*
 * Compiles a template once into JavaScript and runs it on Nashorn for each render. The constructor
 * walks the <% %> tags in order. It appends eval blocks for literal text and <%= %> tags and
 * statement blocks for other tags to script, and render evaluates script with the caller's values
 * and a $out writer.
 */
package org.nutz.jst.impl;

import java.io.StringWriter;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.nutz.jst.block.JstEvalBlock;
import org.nutz.jst.block.JstStatmentBlock;

/**
 * A parsed template: its blocks' JavaScript, run on Nashorn.
 */
public class JstImpl {

    private ScriptEngine engine = new ScriptEngineManager().getEngineByName("nashorn");

    private StringBuilder script = new StringBuilder();

    public JstImpl(String tmpl) {
        int pos = 0, line = 1, start;
        while ((start = tmpl.indexOf("<%", pos)) >= 0) {
            String text = tmpl.substring(pos, start);
            // Line the tag opens on: the running line count plus the newlines in the text before
            // it.
            int tagLine = line + lines(text);
            int end = tmpl.indexOf("%>", start + 2);
            if (end < 0)
                throw new IllegalArgumentException("Unclosed <% at line " + tagLine);
            if (tmpl.startsWith("<%=", start)) {
                text(text, line);
                new JstEvalBlock(tmpl.substring(start + 3, end), tagLine).asJs(script);
            } else {
                JstStatmentBlock block = new JstStatmentBlock();
                int nl = text.lastIndexOf('\n');
                // Trim when only blanks sit between the last newline (or template start) and a
                // statement tag, keeping the newline but dropping the indent; text "\n  " before
                // <% for emits just "\n".
                block.trimBlank = (nl >= 0 || pos == 0) && text.substring(nl + 1).isBlank();
                text(block.trimBlank ? text.substring(0, nl + 1) : text, line);
                block.str = tmpl.substring(start + 2, end);
                block.lineNumber = tagLine;
                block.asJs(script);
            }
            // Add the newlines inside the tag so that later blocks get correct line numbers.
            line = tagLine + lines(tmpl.substring(start, end));
            pos = end + 2;
        }
        text(tmpl.substring(pos), line);
    }

    private static int lines(String s) {
        return (int) s.chars().filter(c -> c == '\n').count();
    }

    private void text(String s, int line) {
        // Backslashes are escaped first so the ones added for quotes and line breaks are not
        // doubled; a'b becomes 'a\'b'.
        if (!s.isEmpty())
            new JstEvalBlock("'" + s.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\r", "\\r").replace("\n", "\\n") + "'", line).asJs(script);
    }

    public String render(Map<String, Object> context) {
        // Fresh bindings per call keep one render's values from leaking into the next.
        Bindings bindings = engine.createBindings();
        bindings.putAll(context);
        StringWriter out = new StringWriter();
        bindings.put("$out", out);
        try {
            engine.eval(script.toString(), bindings);
        }
        catch (ScriptException e) {
            throw new RuntimeException(e);
        }
        return out.toString();
    }
}
