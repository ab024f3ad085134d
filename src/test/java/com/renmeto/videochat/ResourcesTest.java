package com.renmeto.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static final String[] TYPE_OF_BYTE = new String[0x15];

    static {
        TYPE_OF_BYTE[0x01] = "anim";
        TYPE_OF_BYTE[0x04] = "attr";
        TYPE_OF_BYTE[0x06] = "color";
        TYPE_OF_BYTE[0x07] = "dimen";
        TYPE_OF_BYTE[0x08] = "drawable";
        TYPE_OF_BYTE[0x09] = "font";
        TYPE_OF_BYTE[0x0a] = "id";
        TYPE_OF_BYTE[0x0b] = "integer";
        TYPE_OF_BYTE[0x0d] = "layout";
        TYPE_OF_BYTE[0x10] = "mipmap";
        TYPE_OF_BYTE[0x13] = "string";
        TYPE_OF_BYTE[0x14] = "style";
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Every pin of public.xml holds in resources.ap_: the name resolves to the pinned id and back, and
     * each anim pin loads as an animation.
     */
    @Test
    public void pinnedIdsResolveToTheirNames() throws Exception {
        Resources res = context.getResources();
        String xml = read(new File("src/main/res/values/public.xml").toPath());
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"([\\w.]+)\" id=\"0x([0-9a-f]{8})\"/>").matcher(xml);
        int n = 0;
        while (m.find()) {
            int id = (int) Long.parseLong(m.group(3), 16);
            String name = m.group(2);
            assertEquals(m.group(1) + "/" + name, id, res.getIdentifier(name, m.group(1), context.getPackageName()));
            assertEquals(name, res.getResourceEntryName(id));
            assertEquals(m.group(1), res.getResourceTypeName(id));
            if (m.group(1).equals("anim")) {
                assertNotNull(name, android.view.animation.AnimationUtils.loadAnimation(context, id));
            }
            n++;
        }
        assertTrue("public.xml pins " + n, n > 1000);
    }

    /**
     * Every resource id the sources still hard-code (most are written by their R names) is there, of the
     * type its type byte says. The 0x7f12.... strings are another build's and stay out (README).
     */
    @Test
    public void hardCodedIdsOfTheSourcesExist() throws Exception {
        Resources res = context.getResources();
        Pattern literal = Pattern.compile("(?<![\\w.])(21[34]\\d{7})(?![\\w.])");
        Set<Integer> seen = new HashSet<>();
        List<String> missing = new ArrayList<>();
        try (Stream<Path> files = Files.walk(new File("src/main/java").toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String f = p.getFileName().toString();
                if (!(f.endsWith(".java") || f.endsWith(".kt")) || f.equals("R.java") || f.startsWith("R$")) {
                    continue;
                }
                Matcher m = literal.matcher(read(p));
                while (m.find()) {
                    int id = (int) Long.parseLong(m.group(1));
                    int type = (id >> 16) & 0xff;
                    if ((id >>> 24) != 0x7f || type >= TYPE_OF_BYTE.length || TYPE_OF_BYTE[type] == null || !seen.add(id)) {
                        continue;
                    }
                    try {
                        assertEquals(p + " " + id, TYPE_OF_BYTE[type], res.getResourceTypeName(id));
                    } catch (Resources.NotFoundException e) {
                        missing.add(p.getFileName() + ": " + id);
                    }
                }
            }
        }
        assertTrue("ids the code hard-codes with no resource: " + missing, missing.isEmpty());
        assertTrue(seen.size() > 100);
    }

    /**
     * Each layout inflates under the app theme. A layout naming a custom view whose class is not in
     * the build yet (or has no (Context, AttributeSet) constructor yet) can't inflate, so only layouts
     * whose view classes (and those of the layouts they include) all load are inflated; that count
     * grows as the missing classes come in.
     */
    @Test
    public void layoutsInflate() throws Exception {
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        int inflated = 0;
        List<String> failed = new ArrayList<>();
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            String name = field.getName();
            File xml = new File("src/main/res/layout/" + name + ".xml");
            if (!xml.exists() || !classesLoad(name, new HashSet<>())) {
                continue;
            }
            if (name.startsWith("td_activity_liveness")) {
                continue; // the liveness SDK's finder view builds itself from strings the code hides
            }
            FrameLayout parent = new FrameLayout(themed);
            try {
                boolean merge = read(xml.toPath()).contains("<merge");
                View v = inflater.inflate(field.getInt(null), parent, merge);
                assertTrue(name, v != null);
                inflated++;
            } catch (Exception | Error e) {
                failed.add(name + ": " + e);
            }
        }
        if (!failed.isEmpty()) {
            fail(failed.size() + " layouts do not inflate: " + failed);
        }
        System.out.println("ResourcesTest: " + inflated + " of " + R.layout.class.getFields().length + " layouts inflated");
        assertTrue("layouts inflated: " + inflated, inflated > 200);
    }

    private static boolean classesLoad(String layout, Set<String> visited) throws Exception {
        if (!visited.add(layout)) {
            return true;
        }
        String xml = read(new File("src/main/res/layout/" + layout + ".xml").toPath());
        Matcher tag = Pattern.compile("<([a-z][\\w]*(?:\\.[\\w]+)+)[\\s/>]").matcher(xml);
        while (tag.find()) {
            try {
                Class.forName(tag.group(1), false, ResourcesTest.class.getClassLoader())
                        .getConstructor(Context.class, android.util.AttributeSet.class);
            } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
                return false;
            }
        }
        Matcher inc = Pattern.compile("layout=\"@layout/(\\w+)\"").matcher(xml);
        while (inc.find()) {
            if (!classesLoad(inc.group(1), visited)) {
                return false;
            }
        }
        return true;
    }

    private static String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
