/*
 * Opens the overflow menu of a search-result row. A click builds a PopupMenu anchored on the
 * tapped view and tries to turn on its icons. It then inflates popup_menu and hands item clicks to
 * a PopupMenuItemListener, which reaches the row holder back through this object.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import video.karaoke.karaokestarmaker.star.R;

class MoreMenuClickListener implements View.OnClickListener {

    final SearchAdapter$ViewHolder holder;

    final SearchAdapter adapter;

    MoreMenuClickListener(SearchAdapter$ViewHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        PopupMenu popup = new PopupMenu(holder.adapter.context, v);

        // force the popup menu to show its item icons
        try {
            // PopupMenu has no public switch for icons, so its private mPopup helper is found by
            // name and setForceShowIcon(true) is invoked on it. If any step throws, the catch only
            // prints the stack trace and the menu still opens, without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popup.inflate(R.menu.popup_menu);
        popup.show();
    }
}
