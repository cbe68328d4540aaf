/*
 * Checks the custom formula functions through the IFormulaFunctions interface: the names, their
 * descriptive texts, and evaluation by name with an argument list. dealEntry gives the first
 * element of a non-empty list and otherwise returns its argument unchanged; entryVal takes a
 * zero-based Integer index and a list; ceil and floor round a number and return a Double. An
 * unknown name gives null for both evaluation and description, and a call with the wrong number or
 * type of arguments throws KScriptException.
 */
package kd.mmc.pdm.common.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kd.bos.formula.platform.api.IFormulaFunctions;
import kd.bos.formula.platform.api.InvokeFunctionException;
import kd.bos.kscript.KScriptException;

public class PDMCustFormulaFuntionsTest {

    private final IFormulaFunctions functions = new PDMCustFormulaFuntions();

    private Object eval(String name, Object... args) throws KScriptException {
        // Wraps the varargs in a list, the form evalFunction takes; a call with no extra arguments
        // passes an empty list.
        return functions.evalFunction(name, new ArrayList<>(Arrays.asList(args)));
    }

    @Test
    public void engineListsDescribesAndEvaluates() throws KScriptException {
        // The names come back in this fixed order.
        assertArrayEquals(new String[] {"dealEntry", "entryVal", "ceil", "floor"}, functions.getAllFuncNames());
        assertTrue(functions.existFunction("entryVal"));
        assertFalse(functions.existFunction("round"));
        assertEquals("entryVal(a,b)", functions.getFuncFormula("entryVal"));
        assertEquals("向上取整", functions.getFuncCaption("ceil"));
        assertEquals("自定义", functions.getFuncCategory("floor"));
        assertTrue(functions.getFuncDesc("floor").endsWith("floor(1.4)，返回1"));
        assertEquals("", functions.getParaFormId("dealEntry"));
        assertNull(functions.getFuncDesc("round"));
        List<Object> qty = new ArrayList<>(Arrays.asList(new BigDecimal("3"), new BigDecimal("4")));
        // qty holds 3 and 4; dealEntry gives the first, 3.
        assertEquals(new BigDecimal("3"), eval("dealEntry", qty));
        assertEquals("x", eval("dealEntry", "x"));
        // The index is zero-based, so 1 picks 4.
        assertEquals(new BigDecimal("4"), eval("entryVal", 1, qty));
        assertEquals(2.0, eval("ceil", 1.4));
        assertEquals(1.0, eval("floor", 1.4));
        assertNull(eval("round", 1.4));
    }

    @Test
    public void numberTypesAndBlankArguments() throws KScriptException {
        // Float, BigDecimal and Integer arguments are all accepted, and each gives a Double.
        assertEquals(2.0, eval("ceil", 1.2f));
        assertEquals(2.0, eval("ceil", new BigDecimal("1.01")));
        assertEquals(3.0, eval("ceil", 3));
        assertEquals(3.0, eval("floor", 3));
        assertEquals(1.0, eval("floor", 1.2f));
        assertEquals(1.0, eval("floor", new BigDecimal("1.99")));
        // A null argument gives null, not an exception.
        assertNull(eval("floor", (Object) null));
        // A blank first argument makes entryVal return its own name.
        assertEquals("entryVal", eval("entryVal", "", Collections.singletonList(1)));
        // A Long index gives null, and so does index 2, past the end of a two-element list.
        assertNull(eval("entryVal", 1L, new ArrayList<>(Arrays.asList(5, 6))));
        assertNull(eval("entryVal", 2, new ArrayList<>(Arrays.asList(5, 6))));
        // An empty list is returned as it is.
        assertEquals(Collections.emptyList(), eval("dealEntry", new ArrayList<>()));
    }

    @Test
    public void wrongCallsEndInKScriptException() {
        // Each array holds a function name followed by its arguments: too few, too many, or a
        // string where ceil needs a number.
        for (Object[] call : new Object[][] {{"ceil"}, {"ceil", 1.0, 2.0}, {"ceil", "1.5"}, {"floor"},
            {"floor", 1.0, 2.0}, {"dealEntry"}, {"dealEntry", 1, 2}, {"entryVal", 1}}) {
            KScriptException e = assertThrows(KScriptException.class,
                () -> eval((String) call[0], Arrays.copyOfRange(call, 1, call.length)));
            // The engine-level exception keeps the function's own failure as its cause.
            assertTrue(e.getCause() instanceof InvokeFunctionException);
        }
    }
}
