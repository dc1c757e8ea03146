/*
 * Chains several loaders and answers each lookup from the first, in insertion order, that reports
 * the key. get calls has before get on each loader, so the serving loader is consulted twice.
 */
package org.nutz.jst.loader.impl;

import java.util.ArrayList;
import java.util.List;

import org.nutz.jst.impl.JstImpl;
import org.nutz.jst.loader.JstLoader;

public class JstComboIocLoader extends JstLoader {

    /**
     * Order of addition sets priority; an empty list makes every key missing.
     */
    protected List<JstLoader> loaders = new ArrayList<>();

    public void addLoader(JstLoader loader) {
        loaders.add(loader);
    }

    @Override
    public boolean has(String key) {
        for (JstLoader loader : loaders) {
            if (loader.has(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public JstImpl get(String key) {
        for (JstLoader loader : loaders) {
            if (loader.has(key)) {
                // Returns whatever this loader gives, even null; later loaders are not tried.
                return loader.get(key);
            }
        }
        return null;
    }

    @Override
    public String forPrint() {
        // A single loader prints as itself, hiding this wrapper.
        if (loaders.size() == 1)
            return loaders.get(0).forPrint();
        
        // With zero loaders only this header, showing count=0, is printed.
        StringBuilder sb = new StringBuilder("JstComboIocLoader count=" + loaders.size());
        for (JstLoader loader : loaders) {
            sb.append("\r\n  -- ").append(loader.forPrint());
        }
        return sb.toString();
    }

}
