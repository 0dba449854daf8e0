/*
 * Groups a list of option entries under one header with an id, a name and a stored lastSelection
 * string; the class only stores these values.
 */
package com.ixlero.thewestral.Data.Cart;

import java.util.ArrayList;

public class OptionHeader {
    String header_id = "";
    String headerName = "";
    String lastSelection = "";
    /**
     * Public and starts empty. The getter returns this same list, while the setter swaps it for
     * the caller's list, null included.
     */
    public ArrayList<OptionData> optionDataArrayList = new ArrayList<>();

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getLastSelection() {
        return lastSelection;
    }

    public void setLastSelection(String lastSelection) {
        this.lastSelection = lastSelection;
    }

    public ArrayList<OptionData> getOptionDataArrayList() {
        return optionDataArrayList;
    }

    public void setOptionDataArrayList(ArrayList<OptionData> optionDataArrayList) {
        this.optionDataArrayList = optionDataArrayList;
    }
}
