/*
 * Hands a search keyword to whoever performs the search.
 */
package com.fenleno.merchant.inventory.callBack;

public interface SearchCallBack {
    void onSearch(String searchWord);
}
