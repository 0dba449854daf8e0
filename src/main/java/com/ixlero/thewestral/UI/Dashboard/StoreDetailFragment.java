/*
 * Shows one detail page chosen by its typename: "Contact Us" renders HTML content taken from the
 * matching entry in the shared web-detail list, and "FAQ's" shows the shared FAQ list as an
 * accordion where only one answer is open at a time. The fragment registers with GlobalBus while
 * resumed, and any tap or scroll made while the dashboard's sliding menu is open posts a CloseMenu
 * event, so that tap closes the menu rather than acting on the page. The back icon and the
 * hardware back key both pop the fragment back stack.
 */
package com.ixlero.thewestral.UI.Dashboard;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.FaqsData;
import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.UI.Dashboard.More.TableView.FAQAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentStoreDetailBinding;

import org.greenrobot.eventbus.Subscribe;

public class StoreDetailFragment extends Fragment implements FAQAdapter.FAQClick, View.OnClickListener {

    FragmentStoreDetailBinding detailBinding;
    String typename;
    FAQAdapter faqAdapter;

    /**
     * typename sets the heading text and picks the content branch in initViews; values other than
     * the two it tests set only the heading.
     */
    public StoreDetailFragment(String typename) {
        this.typename = typename;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        detailBinding = FragmentStoreDetailBinding.inflate(inflater, container, false);
        initViews();

        // The root must be focusable and hold focus for its key listener to receive the back key.
        detailBinding.getRoot().setFocusableInTouchMode(true);
        detailBinding.getRoot().requestFocus();
        detailBinding.getRoot().setOnKeyListener((view, i, keyEvent) -> {
            // Only ACTION_UP is handled, so one press pops the stack once instead of once for the
            // down event and again for the up event.
            if( keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK ) {
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
            return false;
        } );

        return detailBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs every time the fragment returns to the foreground, and EventBus rejects
        // registering the same subscriber twice, so registration is checked first.
        if (!GlobalBus.getBus().isRegistered(this)){
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(Event.CloseMenu closeMenu) {

    }

    private void initViews() {
        detailBinding.typeNameTv.setText(typename);
        if (typename.equals("Contact Us")){
            String textContent = "";
            // The loop does not stop at a match, so the last entry whose tab name equals typename
            // wins; with no match, textContent stays empty and the text view shows nothing.
            for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()){
                if (webDetailData.getTab_name().equals(typename)){
                    textContent = webDetailData.getContent_tab();
                }
            }

            // From API 24 the flags overload is used; older devices only have the one-argument
            // form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                detailBinding.contentText.setText(Html.fromHtml(textContent, Html.FROM_HTML_MODE_LEGACY));
            } else {
                detailBinding.contentText.setText(Html.fromHtml(textContent));
            }

            // Lets links inside the rendered HTML respond to taps.
            detailBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());

            detailBinding.faqRv.setVisibility(View.GONE);
        }else if (typename.equals("FAQ's")){
            // Clearing the background leaves the FAQ rows to draw their own cards.
            detailBinding.contentCl.setBackgroundResource(0);
            detailBinding.contentText.setVisibility(View.GONE);
            detailBinding.faqRv.setVisibility(View.VISIBLE);
            initFAQs();
        }

        detailBinding.getRoot().setOnClickListener(this);
        detailBinding.contentText.setOnClickListener(this);
        detailBinding.backDetailIv.setOnClickListener(this);
        // Returns false so the scroll view still handles the touch; the listener only posts
        // CloseMenu when the menu is open.
        detailBinding.detailNested.setOnTouchListener((v, event) -> {
            if (DashboardActivity.slidingRootNav.isMenuOpened()){
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });
    }

    private void initFAQs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        detailBinding.faqRv.setLayoutManager(layoutManager);
        faqAdapter = new FAQAdapter(getActivity(), Constants.getFaqsDataArrayList(),this);
        detailBinding.faqRv.setAdapter(faqAdapter);
    }

    @Override
    public void onFAQClick(FaqsData faqsData, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }
        for (FaqsData faqs : Constants.getFaqsDataArrayList()){
            if (faqs.getId().equals(faqsData.getId())){
                faqs.setSelected(!faqsData.isSelected());
            }else {
                faqs.setSelected(false);
            }
        }
        faqAdapter.setData(Constants.getFaqsDataArrayList());
    }

    @Override
    public void onClick(View v) {
        if (v == detailBinding.backDetailIv){
            getActivity().getSupportFragmentManager().popBackStack();
        }else if (v == detailBinding.getRoot()){
            // Taps on the page background and on the content text do nothing unless the menu is
            // open, in which case they close it.
            if (DashboardActivity.slidingRootNav.isMenuOpened()){
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
        }else if (v == detailBinding.contentText){
            if (DashboardActivity.slidingRootNav.isMenuOpened()){
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
        }
    }

}
