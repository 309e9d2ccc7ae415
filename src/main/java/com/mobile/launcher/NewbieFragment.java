/*
 * Runs the first-start tutorial: a paging slideshow of two or three image pages, then a hand-off
 * to VideoSitesFragment. The pager and indicator are built in code, swapped in for layout
 * placeholders and linked through a wrapping adapter. Messages drive the rest: a refresh recounts
 * the pages, an interstitial-loaded message shows the splash ad, and an auto-close message clicks
 * the done button. Reaching the last page shows the button and schedules that auto-close. Tapping
 * done clears the first-start flag and replaces this fragment with the sites screen.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class NewbieFragment extends BrowserFragment {
    private View rootView;
    private AutoScrollViewPager viewPager;
    private PagerAdapterWrapper pagerWrapperAdapter;
    private PageIndicator pageIndicator;
    private NewbiePageAdapter newbiePageAdapter;
    private TextView doneButton;
    private boolean adLoaded = false;

    @Override
    public boolean shouldKeepAlive() {
        // Asking whether to keep alive also opens the sites screen, so calling it is not free of
        // side effects.
        openVideoSites();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.browser_fragment_newbie, container, false);
        AutoScrollViewPager newViewPager = new AutoScrollViewPager(host);
        newViewPager.setId(R.id.view_pager);
        PageIndicator newPageIndicator = new PageIndicator(host);
        newPageIndicator.setId(R.id.page_indicator);
        // The new views take the placeholder ids before replacement, so the lookups below return
        // them instead of the inflated ones.
        ViewUtils.replaceView(rootView.findViewById(R.id.view_pager), newViewPager);
        ViewUtils.replaceView(rootView.findViewById(R.id.page_indicator), newPageIndicator);

        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);
        pageIndicator = (PageIndicator) rootView.findViewById(R.id.page_indicator);
        doneButton = (TextView) rootView.findViewById(R.id.done);
        doneButton.setText(ResourceUtil.getString(host, R.string.browser_newbie_done));
        initPager();
        return rootView;
    }

    private void initPager() {
        newbiePageAdapter = new NewbiePageAdapter();
        pagerWrapperAdapter = new PagerAdapterWrapper(newbiePageAdapter);
        viewPager.setAdapter(pagerWrapperAdapter);
        pageIndicator.setViewPager(viewPager);
        // The listener gets this fragment, so page changes can reach this fragment's members.
        pageIndicator.setOnPageChangeListener(new NewbiePageListener(this));
        ((TextView) rootView.findViewById(R.id.done)).setText(ResourceUtil.getString(getContext(), R.string.browser_newbie_done));

        doneButton.setOnClickListener(this::onDoneClicked);
    }

    private void onDoneClicked(View view) {
        removeMessage(R.id.msg_auto_close_newbie_fragment);
        // Clears first-start, so LoadingFragment sends later launches straight to the sites
        // screen.
        browserModule.getDownloadStore().setFirstStart(false);
        openVideoSites();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_refresh_video_sites) {
            // Page count may change when video download is toggled; the wrapper adapter must be
            // told before the button state is checked.
            newbiePageAdapter.updatePageCount();
            pagerWrapperAdapter.notifyDataSetChanged();
            updateDoneButton();
        }

        if (msg.what == R.id.msg_ad_interstitial_loaded) {
            // adLoaded is never set true in this class, so every loaded message shows the splash
            // scene.
            if (!adLoaded) {
                AdEntrance.BROWSER_SPLASH.getScene().show();
            }
            // Sets arg1 to the end marker on the message, the same marker VideoSitesFragment sets
            // on messages it handles.
            msg.arg1 = R.id.msg_mob_message_end;
        }
        if (msg.what == R.id.msg_auto_close_newbie_fragment) {
            // Runs the same path as a user tap, including clearing first-start and opening the
            // sites screen.
            doneButton.performClick();
        }
    }

    final void updateDoneButton() {
        // Last page is index count - 1; with three pages that is index 2, with two pages index 1.
        if (viewPager.getCurrentItem() == pagerWrapperAdapter.getCount() - 1) {
            // Schedules auto-close with 2000L; leaving the last page cancels it below.
            sendMessage(R.id.msg_auto_close_newbie_fragment, 2000L);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            removeMessage(R.id.msg_auto_close_newbie_fragment);
            // INVISIBLE keeps the button's layout space, so the page layout does not shift.
            doneButton.setVisibility(View.INVISIBLE);
        }
    }

    private void openVideoSites() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        VideoSitesFragment videoSites = new VideoSitesFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_container, videoSites);
        ft.setPrimaryNavigationFragment(videoSites);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the auto-scrolling pager when the view is torn down.
        viewPager.reset();
    }

    class NewbiePageAdapter extends BaseAdapter {
        private int pageCount;

        public NewbiePageAdapter() {
            updatePageCount();
        }

        public void updatePageCount() {
            // Three pages when video download is enabled, otherwise two; getView covers positions
            // 0 to 2.
            pageCount = browserModule.isVideoDownloadEnabled() ? 3 : 2;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled view when one is given and inflates the page layout only when
                // none is.
                convertView = View.inflate(host, R.layout.browser_item_newbie_page, null);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            // Defaults to the first image and color for any position outside 0 to 2.
            int resId = R.drawable.browser_newbie_1;
            int backgroundRes = R.color.browser_newbie_1;
            switch (position) {
                case 0:
                    resId = R.drawable.browser_newbie_1;
                    backgroundRes = R.color.browser_newbie_1;
                    break;
                case 1:
                    resId = R.drawable.browser_newbie_2;
                    backgroundRes = R.color.browser_newbie_2;
                    break;
                case 2:
                    resId = R.drawable.browser_newbie_3;
                    backgroundRes = R.color.browser_newbie_3;
                    break;
            }

            imageView.setImageResource(resId);
            convertView.setBackgroundResource(backgroundRes);

            return convertView;
        }
    }
}
