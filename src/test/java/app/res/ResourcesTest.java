package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;
import app.binding.AboutActivityBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.Theme_BobbyLive2);

    @Test
    public void pinnedIdsResolveToTheirResources() {
        assertEquals("main_main", context.getString(StringIds.main_main));
        assertEquals("activity_about", context.getResources().getResourceEntryName(LayoutIds.activity_about));
        assertEquals("btn_back", context.getResources().getResourceEntryName(ViewIds.btn_back));
    }

    @Test
    public void bindingInflatesItsLayout() {
        AboutActivityBinding b = AboutActivityBinding.inflate(LayoutInflater.from(context));
        assertEquals(ConstraintLayout.class, b.getRoot().getClass());
        assertNotNull(b.getRoot().findViewById(ViewIds.tv_version));
    }
}
