package com.ixlero.thewestral.views_customwidgets;

import com.ixlero.thewestral.Data.CountryData;
import com.ixlero.thewestral.Utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Started once from BaseApp.onCreate. Fills Constants.getCountryDataArrayList() with every ISO
 * country, named in English and sorted by name, with ids counted by position. The checkout's
 * country picker reads this list when the shop ships to "Rest of World". Touches no views.
 */
public class CountryThread extends Thread {

    public void run() {
        ArrayList<String> names = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        Collections.sort(names);

        ArrayList<CountryData> countries = new ArrayList<>();
        int id = 0;
        for (String name : names) {
            CountryData countryData = new CountryData();
            countryData.setCountry_id(String.valueOf(id));
            countryData.setCountry_name(name);
            countries.add(countryData);
            id = id + 1;
        }
        Constants.getCountryDataArrayList().addAll(countries);
    }
}
