/*
 * Shows a swipeable help guide: six screenshot drawables are paged in a ViewPager2 through
 * HelpPhotoAdapter, a TabLayout is kept in step with the pager by TabLayoutMediator, and each
 * selected tab position swaps in the matching help string. onCreate must inflate the layout before
 * the views are looked up, and must build the image list before the adapter is created.
 */
package com.obveza.colorwidgets.photowidget.help;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obveza.colorwidgets.photowidget.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityHelp extends AppCompatActivity {

    private List<Integer> mListImageHelp;

    private void changeStatusBarColor() {
        Window window = getWindow();
        // Below API 23 the bars are left as they are; 23 to 25 get dark status bar icons only,
        // because the light navigation bar flag needs API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) // api < 26: light status bar only
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else { // api >= 26
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Order here sets page order: the drawable at index i pairs with the help string in case i of
     * the tab listener, so adding a page needs both.
     */
    private void initDataHelp() {
        mListImageHelp = new ArrayList<>();
        mListImageHelp.add(R.drawable.help_1);
        mListImageHelp.add(R.drawable.help_2);
        mListImageHelp.add(R.drawable.help_3);
        mListImageHelp.add(R.drawable.help_4);
        mListImageHelp.add(R.drawable.help_5);
        mListImageHelp.add(R.drawable.help_6);
    }

    private void initRecyclerView() {
        ImageButton btnBack = findViewById(R.id.help_btn_back);
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        TextView tvHelpContent = findViewById(R.id.tv_guide);
        HelpPhotoAdapter mHelpPhotoAdapter = new HelpPhotoAdapter(mListImageHelp);
        ViewPager2 viewPager = findViewById(R.id.photo_help_pager);
        viewPager.setAdapter(mHelpPhotoAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_help_layout);
        // The mediator syncs tab selection with pager swipes, so this listener runs on swipes as
        // well as on tab taps.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions outside 0 to 5 leave the text unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        tvHelpContent.setText(getResources().getString(R.string.help_1));
                        break;
                    case 1:
                        tvHelpContent.setText(getResources().getString(R.string.help_2));
                        break;
                    case 2:
                        tvHelpContent.setText(getResources().getString(R.string.help_3));
                        break;
                    case 3:
                        tvHelpContent.setText(getResources().getString(R.string.help_4));
                        break;
                    case 4:
                        tvHelpContent.setText(getResources().getString(R.string.help_5));
                        break;
                    case 5:
                        tvHelpContent.setText(getResources().getString(R.string.help_6));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Passing true makes the mediator rebuild the tabs when the adapter's data changes; the
        // empty strategy gives each tab no text or icon.
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    }
                });
        // attach creates one tab per adapter item, six here, and starts the syncing; nothing is
        // linked before this call.
        tabLayoutMediator.attach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        changeStatusBarColor();
        // Must run before initRecyclerView, which hands mListImageHelp to the adapter; a null list
        // would fail in getItemCount.
        initDataHelp();
        initRecyclerView();
    }
}
