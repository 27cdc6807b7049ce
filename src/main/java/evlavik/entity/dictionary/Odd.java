/*
 * Serializable holder that pairs a String odd with an untyped oddLst. Callers must cast oddLst,
 * and serializing fails unless the stored value is itself serializable.
 */
package evlavik.entity.dictionary;

import java.io.Serializable;

public class Odd implements Serializable {
    private static final long serialVersionUID = 1L;
    private String odd;
    private Object oddLst;

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public Object getOddLst() {
        return oddLst;
    }

    public void setOddLst(Object oddLst) {
        this.oddLst = oddLst;
    }
}
