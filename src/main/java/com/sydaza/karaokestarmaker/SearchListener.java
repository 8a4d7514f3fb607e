package com.sydaza.karaokestarmaker;

class SearchListener implements com.lapism.searchview.af {
    final MainActivity activity;
    SearchListener(MainActivity act){
        activity = act;
    }
    @Override
    public boolean a(String query) {
        // Typed submissions pass true, while picks from the suggestion list pass false.
        activity.search(query, true);
        activity.searchView.b();
        return true;
    }

    @Override
    public boolean b(String query) {
        if(!activity.searchView.c()) {
            activity.searchView.a();
        }
        return false;
    }
}
