/*
 * Passes network results on to another DetailedResultListener given at construction.
 */
package com.drateto.function.financelist;

import com.drateto.network.DetailedResultListener;
import com.drateto.network.Response;

class DelegatingCallback implements DetailedResultListener {

    final DetailedResultListener delegate;
    final FinanceListManager diagram;

    DelegatingCallback(FinanceListManager diagram, DetailedResultListener delegate) {

        this.diagram = diagram;
        this.delegate = delegate;
    }

    @Override
    public void onErrorResult(int errorCode, String desc, Response response) {

        // Errors are dropped when no delegate was given. onError is never passed on.
        if (delegate != null) {
            delegate.onErrorResult(errorCode, desc, response);
        }
    }

    @Override
    public void onResult(Response response) {

        delegate.onResult(response);
    }

    @Override
    public void onError(int i, String s) {

    }
}
