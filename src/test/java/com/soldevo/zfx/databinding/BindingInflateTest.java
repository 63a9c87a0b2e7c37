/*
 * Walks every field of R.layout by reflection, maps each layout name to a binding class in this
 * package and inflates the layouts that have one. Failures are collected rather than thrown, so
 * one run lists every broken layout at once. The count of bindings found must equal
 * BINDING_CLASSES, so a layout renamed away from its binding class, or a new binding, shows up as
 * a count mismatch.
 */
package com.soldevo.zfx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.soldevo.zfx.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 每个有绑定类的布局都通过绑定类自己的 inflate(LayoutInflater) 加载一次：
 * 缺少或类型不对的控件会让 bind() 抛出异常，测试即失败。
 * 绑定类按布局名找到（a_activity_main → AActivityMainBinding），没有绑定类的布局跳过。
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    /** databinding 包里的绑定类个数 */
    private static final int BINDING_CLASSES = 49;

    @Test
    public void everyBindingInflates() throws Exception {
        // material 控件（BottomNavigationView、TabLayout）需要应用主题
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyApplication));
        List<String> failures = new ArrayList<>();
        int found = 0;
        // Only the field names are used; each one is a layout name.
        for (Field layout : R.layout.class.getFields()) {
            Class<?> binding;
            try {
                // The bindings live in this test's own package, so the class name is built from
                // it.
                binding = Class.forName(getClass().getPackage().getName() + "." + bindingName(layout.getName()));
            } catch (ClassNotFoundException noBinding) {
                continue;
            }
            found++;
            try {
                // inflate is static, hence the null receiver.
                ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (b.getRoot() == null) failures.add(layout.getName() + ": no root");
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate or bind threw; its cause names
                // the failing view. Other reflection errors, such as a missing inflate method, are
                // not caught and fail the test at once.
                failures.add(layout.getName() + ": " + e.getCause());
            }
        }
        assertEquals("binding classes found", BINDING_CLASSES, found);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** a_view_page_my_style2 → AViewPageMyStyle2Binding */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        // Empty parts, as from a double underscore, are skipped, so "a__b" becomes "AB"; digits
        // pass through unchanged.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
