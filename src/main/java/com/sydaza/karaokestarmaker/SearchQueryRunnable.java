/*
 * Task that copies a stored query into MainActivity's search view when run, and does nothing if
 * the view is null by then.
 */
package com.sydaza.karaokestarmaker;

class SearchQueryRunnable implements Runnable{
    final MainActivity activity;
    final String query;
    SearchQueryRunnable(MainActivity act, String q){
        activity = act;
        query = q;
    }
    @Override
    public void run() {
        if(activity.searchView != null)
            activity.searchView.setQuery(query);
    }
}
