/*
 * Shows the shared IA_MainActivity.dashboardItems list as a two-column grid, shuffled in place on
 * creation and on each pull-to-refresh. onCreateView builds a new PopularAltAdapter over that
 * list, shuffles it, attaches the adapter and wires the swipe layout, whose refresh reshuffles and
 * rebinds the same adapter.
 */
package app.popular.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrinix.livevideocall.ui.IA_MainActivity;

import app.adapter.PopularAltAdapter;

import java.util.Collections;

public class PopularAltFragment extends Fragment {
    public RecyclerView videoList;
    /**
     * Static, so every instance shares it and each onCreateView replaces it with a new adapter.
     */
    public static PopularAltAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.layout.fragment_popular, container, false);
        videoList = (RecyclerView) view.findViewById(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.id.rv_popular);
        adapter = new PopularAltAdapter(getActivity(), IA_MainActivity.dashboardItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        videoList.setLayoutManager(gridLayoutManager);
        try {
            // Shuffles the static list itself, so every other holder of dashboardItems sees the
            // new order; exceptions such as a NullPointerException for a null list are ignored
            // here.
            Collections.shuffle(IA_MainActivity.dashboardItems);
        } catch (Exception ignored) {}
        try {
            videoList.setAdapter(adapter);
        } catch (Exception ignored) {}
        refreshLayout = (SwipeRefreshLayout) view.findViewById(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.id.swipe_video_list);
        refreshLayout.setColorSchemeResources(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike onCreateView this step has no try, so an exception here propagates.
                // Setting the same adapter again makes the RecyclerView drop its views and bind
                // them anew from the reshuffled list.
                Collections.shuffle(IA_MainActivity.dashboardItems);
                refreshLayout.setRefreshing(false);
                videoList.setAdapter(adapter);
            }
        });
        return view;
    }

}
