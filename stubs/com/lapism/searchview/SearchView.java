/* Stand-in for com.lapism.searchview.SearchView (not served by any registry): a menu button and a
 * text field, with the list of past searches below them while the view is open. Built in code. */
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.karaoke.karaokestarmaker.star.R;

/**
 * The attrs are passed on only to FrameLayout, so the library's own SearchView attributes set in a
 * layout have no effect here.
 */
public class SearchView extends FrameLayout {
    private final ImageView menuButton;
    private final EditText editText;
    private final LinearLayout historyList;
    private OnMenuClickListener menuListener;
    private OnQueryTextListener queryListener;
    private SearchAdapter.OnItemClickListener itemListener;
    private boolean searchOpen;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        menuButton = new ImageView(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) menuListener.onMenuClick();
            }
        });
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(android.R.string.search_go);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String query = v.getText().toString();
                if (queryListener != null && TextUtils.getTrimmedLength(query) > 0) queryListener.onQueryTextSubmit(query);
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bar.addView(menuButton);
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        historyList = new LinearLayout(context);
        historyList.setOrientation(LinearLayout.VERTICAL);
        historyList.setVisibility(GONE);
        column.addView(bar);
        column.addView(historyList);
        addView(column);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnItemClickListener(SearchAdapter.OnItemClickListener listener) {
        itemListener = listener;
    }

    /** Whether the view is open. */
    public boolean isSearchOpen() {
        return searchOpen;
    }

    /** Opens the view, showing the past searches. */
    public void open() {
        searchOpen = true;
        historyList.setVisibility(VISIBLE);
        editText.requestFocus();
    }

    /** Closes the view. */
    public void close() {
        close(true);
    }

    /** Closes the view; with nothing animated here, both forms close at once. */
    public void close(boolean animate) {
        searchOpen = false;
        historyList.setVisibility(GONE);
        editText.clearFocus();
    }

    /** Sets the text, which reports the change like typing does. */
    public void setQuery(CharSequence query) {
        editText.setText(query);
        editText.setSelection(editText.length());
    }

    /** Puts a search at the top of the list, dropping an earlier row with the same text. */
    public void addHistory(String query) {
        // Past searches live only as rows of this view, so they are lost when it is rebuilt; the
        // library keeps them in its SearchHistoryTable database.
        for (int i = 0; i < historyList.getChildCount(); i++) {
            TextView text = (TextView) historyList.getChildAt(i).findViewById(R.id.textView_item_text);
            if (text.getText().toString().equals(query)) {
                historyList.removeViewAt(i);
                break;
            }
        }
        FrameLayout row = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setId(R.id.textView_item_text);
        text.setText(query);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        row.addView(text);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) itemListener.onItemClick(v, historyList.indexOfChild(v));
            }
        });
        historyList.addView(row, 0);
    }

    public EditText getEditText() {
        return editText;
    }

    public View getMenuButton() {
        return menuButton;
    }

    public ViewGroup getHistoryList() {
        return historyList;
    }

    /** Told when the menu button is tapped. */
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    /** Told of a submitted query and of each change of the text. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
