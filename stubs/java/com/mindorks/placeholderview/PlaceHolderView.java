// Stand-in for the PlaceHolderView library (com.mindorks:placeholderview), which is not
// available from Maven Central. Only what the app calls: a vertical LinearLayout that inflates
// annotated item objects (@Layout, @View, @Resolve, @Click) and adds/removes their views.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The library's PlaceHolderView is a RecyclerView that binds items as they scroll into view; this
 * stub is a vertical LinearLayout that inflates, binds and keeps a view for every item as soon as
 * it is added.
 */
public class PlaceHolderView extends LinearLayout {

    private final Map<Object, android.view.View> itemViews = new IdentityHashMap<Object, android.view.View>();

    public PlaceHolderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Inflates the item's @Layout, binds its @View fields, runs @Resolve, wires @Click, adds it. */
    public void addView(Object item) {
        if (item instanceof android.view.View) {
            super.addView((android.view.View) item);
            return;
        }
        if (item == null) throw new IllegalArgumentException("item == null");
        Layout layout = item.getClass().getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalArgumentException(item.getClass().getName() + " has no @Layout");
        }
        android.view.View root = LayoutInflater.from(getContext()).inflate(layout.value(), this, false);

        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View v =
                        f.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (v == null) continue;
                try {
                    f.setAccessible(true);
                    f.set(item, find(root, v.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getAnnotation(Resolve.class) != null) invoke(item, m);
            }
        }
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Method m : c.getDeclaredMethods()) {
                Click click = m.getAnnotation(Click.class);
                if (click == null) continue;
                android.view.View target = find(root, click.value());
                if (target == null) continue;
                final Object owner = item;
                target.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        invoke(owner, m);
                    }
                });
            }
        }
        super.addView(root);
        itemViews.put(item, root);
    }

    /** Removes the view that addView(Object) created for this item (or the view itself). */
    public void removeView(Object item) {
        if (item instanceof android.view.View) {
            super.removeView((android.view.View) item);
            return;
        }
        android.view.View v = itemViews.remove(item);
        if (v != null) super.removeView(v);
    }

    private static android.view.View find(android.view.View root, int id) {
        if (root.getId() == id) return root;
        return root.findViewById(id);
    }

    private static void invoke(Object target, Method m) {
        try {
            m.setAccessible(true);
            m.invoke(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}
