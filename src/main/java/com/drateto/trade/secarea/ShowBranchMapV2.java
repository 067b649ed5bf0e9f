/*
 * Shows one branch on a map, with a marker built from its name and address, after checking that
 * the map services are available. The branch arrives as a serialized Branch extra keyed by the
 * Branch class name, as BranchListFragment.openBranch puts it. onMapReady places the marker only
 * when that extra was read; otherwise the map shows no marker.
 */
package com.drateto.trade.secarea;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.ToastUtility;

import java.io.Serializable;

public class ShowBranchMapV2 extends AppCompatActivity implements OnMapReadyCallback {
    Branch branch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeLayouts.mapview_v4);
        if (checkPlayServices())
            initMap();
    }
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) (getSupportFragmentManager().findFragmentById(TradeViewIds.map));
        mapFragment.getMapAsync(this);
        branch = (Branch)getIntent().getSerializableExtra(Branch.class.getName());
    }
    public boolean checkPlayServices() {
        // A result code of 0 counts as success. For any other code, a user-resolvable error gets a
        // dialog and anything else gets a short message, and in both cases the map is not set up.
        int resultCode = GoogleApiAvailability.getInstance().a(this);
        if (resultCode == 0)
            return true;

        if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode))
            GoogleApiAvailability.getInstance().a(this, resultCode, 9001).show();
        else
            ToastUtility.showMessage(this, "無法使用地圖");
        return false;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if(branch!=null){
            // Coordinates are strings from the data file; a non-numeric value makes parseDouble
            // throw.
            LatLng mapMarker = new LatLng(Double.parseDouble(branch.mLatitude), Double.parseDouble(branch.mLongitude));
            googleMap.addMarker(new MarkerOptions().position(mapMarker)
                                           .a(branch.mName)
                                           .b(branch.mAddress));
            // CameraUpdateFactory.newLatLngZoom targets the marker position at a fixed zoom of 17.
            googleMap.a(CameraUpdateFactory.newLatLngZoom(mapMarker, 17));
        }
    }

    /**
     * Carries one branch record from the list screen; the coordinates stay strings until
     * onMapReady parses them.
     */
    public static class Branch implements Serializable {
        public String mNumber;
        public String mName;
        public String mAddress;
        public String mTelephone;
        public String mLatitude;
        public String mLongitude;
    }
}
