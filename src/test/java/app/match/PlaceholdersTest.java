/*
 * Checks Placeholders.nullTag through an identity Matcher: the Matcher accepts only that object,
 * and the tag has id 7 and name "NULL".
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A Matcher over the NULL placeholder tag. */
public class PlaceholdersTest {

    @Test
    public void nullTagIsSevenNamedNull() {
        Matcher isNullTag = new Matcher() {
            @Override
            public boolean matches(Object what) {
                return what == Placeholders.nullTag;
            }
        };
        assertTrue(isNullTag.matches(Placeholders.nullTag));
        // null does not match, because the check is identity with a tag that is not null.
        assertFalse(isNullTag.matches(null));
        assertEquals(7, Placeholders.nullTag.id);
        assertEquals("NULL", Placeholders.nullTag.name);
    }
}
