package com.drateto.function;

import com.drateto.widget.ActionListener;

class AutoRefreshCallback implements ActionListener {
    final RtDiagramFragment owner;

    AutoRefreshCallback(RtDiagramFragment owner){
        this.owner=owner;
    }

    @Override
    public void onAction(){
        // Toggles orientation only outside newStockDetail and while diagramNc shows no query line;
        // otherwise the action is ignored.
        if(!owner.newStockDetail && !owner.diagramNc.isQueryShown()) owner.toggleOrientation();
    }

}
