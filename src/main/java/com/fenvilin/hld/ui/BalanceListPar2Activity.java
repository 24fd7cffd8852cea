package com.fenvilin.hld.ui;

/**
 * Detail of one after-sales wallet entry (type "4") opened from BalanceListAdapter2 with extras id, type.
 */
public class BalanceListPar2Activity extends BalanceListParActivity {

    @Override
    protected Class getThisClass() {
        return BalanceListPar2Activity.class;
    }
}
