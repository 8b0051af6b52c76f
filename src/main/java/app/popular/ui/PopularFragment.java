/*
 * Same flow as PopularAltFragment but over IA_MainActivity.feedItems with a PopularAdapter: a
 * two-column grid built in onCreateView, shuffled in place once there and again on every
 * pull-to-refresh, with the refresh listener reusing the one adapter.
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

import app.adapter.PopularAdapter;

import java.util.Collections;

public class PopularFragment extends Fragment {
    public RecyclerView videoList;
    /**
     * Static and reassigned by each onCreateView, so the newest view's adapter is the one every
     * instance sees.
     */
    public static PopularAdapter adapter;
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
        // The adapter is built before the shuffle below, so it is handed the list whose order is
        // then changed in place.
        adapter = new PopularAdapter(getActivity(), IA_MainActivity.feedItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        videoList.setLayoutManager(gridLayoutManager);
        try {
            // Exceptions here, such as a NullPointerException for a null feedItems, are dropped
            // and the view is still returned.
            Collections.shuffle(IA_MainActivity.feedItems);
        } catch (Exception ignored) {}
        try {
            videoList.setAdapter(adapter);
        } catch (Exception ignored) {}
        refreshLayout = (SwipeRefreshLayout) view.findViewById(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.id.swipe_video_list);
        refreshLayout.setColorSchemeResources(com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Collections.shuffle(IA_MainActivity.feedItems);
                // The spinner is stopped at once since the shuffle is synchronous; re-setting the
                // adapter forces a full rebind in the new order.
                refreshLayout.setRefreshing(false);
                videoList.setAdapter(adapter);
            }
        });
        return view;
    }
}
