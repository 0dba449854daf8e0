/*
 * Shows store locations grouped by city, reading the data from Constants. The fromDash flag picks
 * one of two navigation modes. When it is false, the host drawer is locked on create; on destroy
 * the drawer is unlocked and a ParentUpdateView event is posted, and the back icon calls the
 * activity's onBackPressed. When it is true, both the hardware back key and the back icon pop the
 * fragment back stack. Tapping a location opens the Google Maps app at that location's
 * coordinates.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.LocationData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentStoreLocatorBinding;

public class StoreLocatorFragment extends Fragment implements View.OnClickListener, LocationAdapter.LocationClick {
    FragmentStoreLocatorBinding storeLocatorBinding;
    /**
     * Set once in the constructor and decides the navigation mode for the fragment's whole life.
     */
    boolean fromDash;
    DrawerLocker drawerLocker;

    public StoreLocatorFragment(boolean fromDash) {
        this.fromDash = fromDash;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement DrawerLocker. The cast happens at attach time,
            // before onCreateView needs drawerLocker.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locking here is paired with the unlock in onDestroyView. Both run only when fromDash is
        // false.
        if (!fromDash) {
            drawerLocker.lockDrawer();
        }
        storeLocatorBinding = FragmentStoreLocatorBinding.inflate(inflater, container, false);
        initViews();
        initStoreLocator();
        if (fromDash) {
            // The root must be focusable and focused before it can receive key events, and without
            // that the key listener below never fires.
            storeLocatorBinding.getRoot().setFocusableInTouchMode(true);
            storeLocatorBinding.getRoot().requestFocus();
            storeLocatorBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Only the key release is handled, so one press pops once and not on both the down
                // and the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
                return false;
            });
        }
        return storeLocatorBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the lock from onCreateView, then posts a ParentUpdateView event with an empty
        // string on the global bus.
        if (!fromDash) {
            drawerLocker.unlockDrawer();
            Event.ParentUpdateView event = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(event);
        }
    }

    private void initViews() {
        storeLocatorBinding.backLocatorIv.setOnClickListener(this);
    }

    private void initStoreLocator() {
        storeLocatorBinding.locatorHeaderRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // getActivity() serves as the context for both adapter levels, and this fragment is the
        // location listener that reaches every nested grid.
        LocatorHeaderAdapter locatorHeaderAdapter = new LocatorHeaderAdapter(getActivity(), Constants.getStoreLocatorDataArrayList(), this);
        storeLocatorBinding.locatorHeaderRv.setAdapter(locatorHeaderAdapter);
        locatorHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this handler, but the check keeps other
        // views from triggering navigation.
        if (v == storeLocatorBinding.backLocatorIv) {
            if (!fromDash) {
                getActivity().onBackPressed();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onLocationClick(LocationData locationData) {
        // Builds a maps query from the coordinates. For example, latitude 12.5 and longitude 77.6
        // give the query q=12.5,77.6.
        String googleMap = "https://www.google.com/maps?q="+ locationData.getLatitude()+","+locationData.getLongitude();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(googleMap));
        // Limiting the intent to the Google Maps package means startActivity throws
        // ActivityNotFoundException when that app is not installed, instead of offering another
        // handler.
        intent.setPackage("com.google.android.apps.maps");
        try
        {
            startActivity(intent);
        }
        catch(ActivityNotFoundException ex)
        {
            // The exception message is shown as a short toast, and nothing else happens.
            Toast.makeText(getActivity(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
