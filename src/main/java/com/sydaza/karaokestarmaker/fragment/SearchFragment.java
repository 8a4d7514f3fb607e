/*
 * Shows karaoke video search results and fetches further pages. With a "query" argument it runs a
 * live search through SearchApi. Without arguments it picks one of three bundled JSON result files
 * for the user's language, keeps only titles with a karaoke keyword and requests details for those
 * ids from VideoDetailsApi. Both paths share items, searchQuery, nextPageToken and pageIndex, and
 * each request hands its replies to handler objects that hold this fragment. The language
 * preference also sets queryFilter, the keyword suffix added to every query, and views must be
 * bound in onCreateView before any loading starts.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;
import com.sydaza.karaokestarmaker.api.SearchApi;
import com.sydaza.karaokestarmaker.api.VideoDetailsApi;
import com.sydaza.karaokestarmaker.adapter.SearchAdapter;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;
import com.sydaza.karaokestarmaker.model.SearchItem;
import com.sydaza.karaokestarmaker.model.SearchResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import video.karaoke.karaokestarmaker.star.R;

public class SearchFragment extends Fragment{

    /**
     * Filled by SearchFragment$$ViewBinder when onCreateView calls ButterKnife.bind, and set back
     * to null in onDestroyView.
     */
    @Bind(R.id.recycle_view) RecyclerView recyclerView;
    @Bind(R.id.error_layout) LinearLayout errorLayout;
    @Bind(R.id.retry_button) Button retryBtn;
    @Bind(R.id.rotateLoading) RotateLoading rotateLoading;
    @Bind(R.id.loading_bar) ProgressBar mLoadingBar;
    @Bind(R.id.no_data_tv) TextView noDataTV;

    SearchAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * searchVideos clears this list in place, while loadRawResult replaces it with the parsed list
     * and then removes the entries without a karaoke title.
     */
    ArrayList<SearchItem> items = new ArrayList<>();
    /**
     * Every new searchVideos call resets this to true.
     */
    boolean canLoadMore = true;
    /**
     * Sent as pageToken by loadNextPage; loadRawResult copies it from the bundled JSON.
     */
    String nextPageToken = "";
    /**
     * Zero for a new search, and incremented before each loadNextPage request.
     */
    int pageIndex = 0;
    String searchQuery;
    /**
     * Appended to the query text before encoding; onCreateView overwrites this default according
     * to the Language and Arabia preferences.
     */
    private String queryFilter = "+karaoke|beat|karaoké";
    int totalItemCount,pastVisibleItems;
    int visibleItemCount;

    /**
     * The public no-argument constructor lets the system recreate the fragment; such an instance
     * has no arguments, so it takes the local-result path in onCreateView.
     */
    public SearchFragment(){

    }

    public static SearchFragment newInstance(){
        return new SearchFragment();
    }

    /**
     * Shows the karaoke videos from a bundled search result in raw resource id, without a network
     * search.
     */
    private void loadRawResult(int id){
        try{

            Gson gson=new Gson();

            String json = null;
            InputStream is = getResources().openRawResource(id);

            Writer writer = new StringWriter();

            try {
                // Lines are joined without separators, and JSON needs no line breaks between
                // tokens. A read error is only logged, and whatever text was read so far is parsed
                // below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = reader.readLine();
                while (line != null){
                    writer.write(line);
                    line = reader.readLine();
                }
            }catch(Exception e){
                Log.e("SearchFragment", "Unhandled exception while using JSONResourceReader", e);
            }finally{
                try{
                    is.close();
                }catch (Exception e){
                    Log.e("SearchFragment", "Unhandled exception while using JSONResourceReader", e);
                }
            }

            json= writer.toString();

            // An empty resource is handled like a failed load and replaced by a live search for
            // default_1.
            if(json == null || json.isEmpty()){
                Log.e("error","load raw 2");
                searchVideos(getString(R.string.default_1));
                return;
            }
            SearchResult responseObject = gson.fromJson(json, SearchResult.class);

            nextPageToken = responseObject.getNextPageToken();
            items = responseObject.getItems();

            String videoIdSet = "";

            // Removing through the iterator keeps items and the id list in step: after the loop,
            // items holds exactly the videos whose ids were collected. Titles are lower-cased
            // first, so "KARAOKE" matches "karaoke".
            Iterator<SearchItem> iter = items.iterator();
            while (iter.hasNext()) {
                SearchItem item = iter.next();
                String title=item.getSnippet().getTitle().toLowerCase();

                if (title.contains("karaoke")
                        || title.contains("beat")
                        || title.contains("คาราโอเกะ")
                        || title.contains("カラオケ")
                        || title.contains("노래방")
                        || title.contains("\u1781\u17b6\u179a\u17c9\u17b6\u17a2\u17bc\u1781\u17c1")
                        || title.contains("ကာရာအိုကေ")
                        || title.contains("karaoké")
                        || title.contains("कराओके")
                        || title.contains("караоке")
                        ||title.contains("الكاريوكي")) {
                    videoIdSet = videoIdSet + item.getId().getVideoId() + ",";
                } else {
                    iter.remove();
                }
            }

            // Ids "a" and "b" build "a,b,", and cutting the last comma gives "a,b" for the details
            // request. With no match, the spinner stops and the no-data text is shown instead.
            if (!videoIdSet.isEmpty()) {
                loadVideoDetails(videoIdSet.substring(0, videoIdSet.length() - 1));
            } else {
                rotateLoading.stop();
                noDataTV.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            // Any exception from reading, parsing or walking the items falls back to a live search
            // for default_1.
            Log.e("error","load raw");
            searchVideos(getString(R.string.default_1));
        }
    }

    /**
     * Index 0 picks the first resource and default_1, index 1 the second and default_2, and any
     * other value the third and default_3, which becomes searchQuery.
     */
    private void loadResultForIndex(int index, int id, int id1, int id2){
        Log.e("ss",""+index);
        if(index == 0){
            loadRawResult(id);
            searchQuery=getString(R.string.default_1);
        }else if(index == 1){
            loadRawResult(id1);
            searchQuery=getString(R.string.default_2);
        }else{
            loadRawResult(id2);
            searchQuery=getString(R.string.default_3);
        }
    }

    /**
     * Starts the spinner, then picks one of three bundled result sets for the stored Language
     * preference, which defaults to "en". new Random().nextInt(3) returns 0, 1 or 2, so each visit
     * may show a different set. Any language not listed here, "en" included, uses the English
     * files.
     */
    final void loadLocalizedResult(){
        rotateLoading.start();
        String language = PreferenceHelper.getString(getActivity(), "Language", "en");
        int index = new Random().nextInt(3);
        if("vi".equals(language)){
            loadResultForIndex(index, R.raw.result1, R.raw.result2, R.raw.result3);
            return;
        }
        if("th".equals(language)){
            loadResultForIndex(index, R.raw.result_th1, R.raw.result_th2, R.raw.result_th3);
            return;
        }
        if("ja".equals(language)){
            loadResultForIndex(index, R.raw.result_ja1, R.raw.result_ja2, R.raw.result_ja3);
            return;
        }
        if("ko".equals(language)){
            loadResultForIndex(index, R.raw.result_ko1, R.raw.result_ko2, R.raw.result_ko3);
            return;
        }
        if("km".equals(language)){
            loadResultForIndex(index, R.raw.result_km1, R.raw.result_km2, R.raw.result_km3);
            return;
        }
        if("my".equals(language)){
            loadResultForIndex(index, R.raw.result_my1, R.raw.result_my2, R.raw.result_my3);
            return;
        }
        if("hi".equals(language)){
            loadResultForIndex(index, R.raw.result_hi1, R.raw.result_hi2, R.raw.result_hi3);
            return;
        }
        if("ru".equals(language)){
            loadResultForIndex(index, R.raw.result_ru1, R.raw.result_ru2, R.raw.result_ru3);
            return;
        }
        loadResultForIndex(index, R.raw.result_en1, R.raw.result_en2, R.raw.result_en3);
    }

    /**
     * Requests details for the comma-separated id list built by loadRawResult; results and
     * failures go to handler objects that hold this fragment.
     */
    final void loadVideoDetails(String videoIds) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", videoIds);

        VideoDetailsApi videoDetailsApi = new VideoDetailsApi();
        videoDetailsApi.setResultCallback(new SearchDurationHandler(this));
        videoDetailsApi.setErrorCallback(new SearchFailureHandler(this));
        videoDetailsApi.fetchVideoDetails(map,getActivity());

    }

    /**
     * Turns a duration of the form PT#H#M#S into clock text. The first two characters are dropped,
     * then each unit letter, in H, M, S order, splits off its digits, and a single digit is padded
     * with a zero. "PT1H2M30S" gives 01:02:30, then 1:02:30 once one leading zero is removed.
     * "PT4M5S" gives 4:05 and "PT45S" gives 0:45. Null or one-character input is returned
     * unchanged.
     */
    final String formatDuration(String duration){
        try{
            duration = duration.substring(2);
        }catch (Exception e){
            return duration;
        }

        try{
            String[] timeAttrs = new String[]{"H","M","S"};
            String[] durations = new String[3];
            for (int i = 0;i<timeAttrs.length;i++){
                int index = duration.indexOf(timeAttrs[i]);
                if(index != -1){
                    String info = duration.substring(0,index);
                    // Cutting past the unit letter leaves only the later units for the next pass,
                    // so the H, M, S order has to match the input.
                    duration = duration.substring(info.length()+1);
                    if (info.length() == 1){
                        info = "0" + info;
                    }
                    durations[i] = info;
                }else{
                    durations[i] = "";
                }
            }

            String result = "";
            if(!durations[0].isEmpty()){
                result = result + durations[0] + ":";
            }
            if(!durations[1].isEmpty()){
                result = result + durations[1] + ":";
            }else{
                result = result + "00:";
            }
            if(!durations[2].isEmpty()){
                result = result + durations[2];
            }else{
                result = result + "00";
            }
            if (result.startsWith("0")){
                result = result.substring(1,result.length());
            }
            return result;

        }catch(Exception e){
            return duration;
        }
    }

    /**
     * Turns spaces into '+' and deletes the characters listed in the pattern, keeping '+' itself;
     * "rock & roll" becomes "rock++roll".
     */
    private String sanitizeQuery(String query){
        try{
            query = query.replace(" ","+");
            query = query.replaceAll("[-.^:,&'|?/<>]","");
        }catch (Exception e){
            return query;
        }
        return query;
    }

    /**
     * Requests the page after nextPageToken for query plus queryFilter, and shows the bottom
     * loading bar while it runs. The text is URL-encoded; if encoding throws, encodedUrl stays
     * empty and the raw text is sent.
     */
    final void loadNextPage(String query){

        pageIndex++;
        mLoadingBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        String encodedUrl = "";
        try{
            encodedUrl = URLEncoder.encode(query+queryFilter,"utf-8");
        }catch (Exception e){

        }
        if(encodedUrl.isEmpty()){
            map.put("q", query+queryFilter);
        }else{
            map.put("q", encodedUrl);
        }
        map.put("pageToken", nextPageToken);

        SearchApi searchApi = new SearchApi();
        searchApi.setResultCallback(new SearchResultHandler(this));
        searchApi.setErrorCallback(new SearchLoadingDismisser(this));
        searchApi.searchVideos(map,getActivity());
    }

    /**
     * Makes the same details request as loadVideoDetails, but hands the replies to
     * SearchDurationLoadHandler and SearchDurationLoadErrorHandler instead.
     */
    final void loadVideoInfo(String videoIds) {

        HashMap<String, String> map = new HashMap<>();

        map.put("id", videoIds);

        VideoDetailsApi videoDetailsApi = new VideoDetailsApi();
        videoDetailsApi.setResultCallback(new SearchDurationLoadHandler(this));
        videoDetailsApi.setErrorCallback(new SearchDurationLoadErrorHandler(this));
        videoDetailsApi.fetchVideoDetails(map,getActivity());

    }

    /**
     * Starts a fresh search. The sanitized query becomes searchQuery, the paging state and items
     * are reset, the spinner runs, and the list, error layout and no-data text are hidden.
     */
    public void searchVideos(String query) {

        query = sanitizeQuery(query);
        searchQuery = query;
        canLoadMore = true;
        pageIndex = 0;

        // The isStart check avoids restarting a spinner that is already running, for example one
        // started by loadLocalizedResult before a fallback search.
        if (!rotateLoading.isStart()) {
            rotateLoading.start();
        }

        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noDataTV.setVisibility(View.GONE);

        items.clear();

        HashMap<String, String> map = new HashMap<>();
        String encodedString = "";
        try {
            // If encoding fails, encodedString stays empty, and the unencoded text is sent below.
            encodedString = URLEncoder.encode(query+queryFilter, "utf-8");
        } catch (Exception e) {
        }

        if (encodedString.isEmpty()) {
            map.put("q", query+queryFilter);
        } else {
            map.put("q", encodedString);
        }

        SearchApi searchApi = new SearchApi();
        searchApi.setResultCallback(new SearchResultCallback(this));
        searchApi.setErrorCallback(new SearchErrorHandler(this));
        searchApi.searchVideos(map,getActivity());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses a two-column grid and any other orientation a single-column list; this
        // replaces the manager chosen in onCreateView.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        else{
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this,mView);

        // Reads the Language preference again in each branch; the first match sets queryFilter to
        // karaoke plus that language's keyword, and any other language gets the default filter.
        if("th".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|คาราโอเกะ";
        }else if("ja".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|カラオケ";
        }else if("ko".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|노래방";
        }else if("km".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|\u1781\u17b6\u179a\u17c9\u17b6\u17a2\u17bc\u1781\u17c1";
        }else if("my".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|ကာရာအိုကေ";
        }else if("hi".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|कराओके";
        }else if("ru".equals(PreferenceHelper.getString(getActivity(), "Language", "en"))){
            queryFilter="+karaoke|караоке";
        }else{
            queryFilter="+karaoke|beat|karaoké";
        }

        // The Arabia flag is checked last, so it overrides the language choice.
        if(PreferenceHelper.getBoolean(getActivity(), "Arabia", false)){
            queryFilter="+karaoke|الكاريوكي";
        }

        // init recycler view
        recyclerView.setHasFixedSize(true);

        // Applies the same orientation rule as onConfigurationChanged to the first layout.
        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        }
        else{
            layoutManager = new LinearLayoutManager(getActivity());
        }

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new SearchScrollListener(this));

        // A "query" argument starts a live search for it, with default_1 if the key is absent;
        // with no arguments, the bundled localized results are shown instead.
        if(getArguments()!=null){

            searchQuery= getArguments().getString("query",getString(R.string.default_1));

            searchVideos(searchQuery);

        } else {
            loadLocalizedResult();
        }

        retryBtn.setOnClickListener(new SearchButtonClickListener(this));

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through SearchFragment$$ViewBinder.unbind, and the loading
        // methods use those fields, so they must not run after this.
        ButterKnife.unbind(this);
    }
}
