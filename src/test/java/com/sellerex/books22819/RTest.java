/*
 * Walks R's nested classes by reflection and checks every field id: its top byte is 0x7f, its
 * second byte matches the one fixed by the first field of its class and is owned by no other
 * class, and no id repeats anywhere.
 */
package com.sellerex.books22819;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeBytePerClassAndNoRepeats() throws Exception {
        Map<Integer, String> classOfTypeByte = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // A null receiver means each field is read as a static value.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " lies outside the app package", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's byte, e.g. 0x7f020001 gives 0x02.
                    typeByte = (id >> 16) & 0xff;
                    // put returns any earlier class holding this byte, so non-null fails.
                    assertNull(name + " takes the type byte of another class",
                            classOfTypeByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " has another type byte", (int) typeByte, (id >> 16) & 0xff);
                // seen spans all classes, so repeats across classes fail too.
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
    }
}
