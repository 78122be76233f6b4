/*
 * Uses reflection over the generated R classes to check that every declared resource is registered
 * under its own name in this package and can actually be used. Values are loaded one type at a
 * time. Layouts are inflated, and the ids of all their views are gathered into one set, which has
 * to cover every field of R.id.
 */
package dk.jalmenex.mithelbred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    private int resolve(Class<?> type, Field field) throws IllegalAccessException {
        int id = field.getInt(null);
        // The nested class's simple name is the resource type, so a field login in R.layout must
        // resolve to "dk.jalmenex.mithelbred:layout/login".
        assertEquals("dk.jalmenex.mithelbred:" + type.getSimpleName() + "/" + field.getName(), resources.getResourceName(id));
        return id;
    }

    @Test
    public void everyValueLoads() throws Exception {
        for (Class<?> type : new Class<?>[] {R.color.class, R.dimen.class, R.drawable.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                int id = resolve(type, field);
                // A colour is only loaded: a missing one throws, and any int value is accepted.
                if (type == R.color.class) resources.getColor(id, null);
                else if (type == R.dimen.class) assertTrue(resources.getDimension(id) > 0);
                else if (type == R.drawable.class) assertNotNull(resources.getDrawable(id, null));
                else if (type == R.string.class) assertFalse(resources.getString(id).isEmpty());
                else {
                    // Each style gets a fresh theme so that attributes from earlier styles cannot
                    // make it pass. It passes if it sets either background or windowBackground.
                    Resources.Theme theme = resources.newTheme();
                    theme.applyStyle(id, true);
                    TypedValue value = new TypedValue();
                    assertTrue(field.getName(), theme.resolveAttribute(android.R.attr.background, value, true)
                            || theme.resolveAttribute(android.R.attr.windowBackground, value, true));
                }
            }
        }
    }

    @Test
    public void everyScreenInflatesWithTheViewsThatRNames() throws Exception {
        Set<Integer> viewIds = new HashSet<>();
        for (Field field : R.layout.class.getFields()) {
            // Passing a parent without attaching lets the root's layout params be resolved while
            // the root itself is returned.
            collect(LayoutInflater.from(context).inflate(resolve(R.layout.class, field), new FrameLayout(context), false), viewIds);
        }
        // An id passes if it appears in any layout, not necessarily the one it belongs to.
        for (Field field : R.id.class.getFields()) {
            assertTrue(field.getName(), viewIds.contains(resolve(R.id.class, field)));
        }
    }

    private static void collect(View view, Set<Integer> ids) {
        // Views without an id add View.NO_ID. This does no harm, since only ids from R.id are
        // looked up.
        ids.add(view.getId());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), ids);
        }
    }
}
