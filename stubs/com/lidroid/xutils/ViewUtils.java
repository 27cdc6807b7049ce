/*
 * inject reads only the activity's own declared fields and methods, not inherited ones, and binds
 * at once, so it must follow setContentView; an id missing from the layout fails inject. A bound
 * method's RuntimeException or Error is rethrown unwrapped.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for xUtils 2's ViewUtils, which no registry serves. inject fills the activity's
 * {@code @ViewInject} fields with findViewById and binds its {@code @OnClick},
 * {@code @OnItemClick} and {@code @OnFocusChange} methods as listeners, by reflection.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(final Activity activity) {
		Class<?> type = activity.getClass();
		for (Field field : type.getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject != null) {
				field.setAccessible(true);
				try {
					field.set(activity, activity.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		for (final Method method : type.getDeclaredMethods()) {
			method.setAccessible(true);
			OnClick click = method.getAnnotation(OnClick.class);
			if (click != null) {
				for (int id : click.value()) {
					activity.findViewById(id).setOnClickListener(
							v -> call(method, activity, v));
				}
			}
			OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
			if (itemClick != null) {
				for (int id : itemClick.value()) {
					((AdapterView<?>) activity.findViewById(id)).setOnItemClickListener(
							(parent, view, position, rowId) -> call(method, activity, parent, view, position, rowId));
				}
			}
			OnFocusChange focus = method.getAnnotation(OnFocusChange.class);
			if (focus != null) {
				for (int id : focus.value()) {
					activity.findViewById(id).setOnFocusChangeListener(
							(v, hasFocus) -> call(method, activity, v, hasFocus));
				}
			}
		}
	}

	private static void call(Method method, Object target, Object... args) {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
