/*
 * Runnable that asks the diagram to lay itself out again and queues a redraw.
 */
package com.drateto.widget;

class DiagramRefresher implements Runnable{
    final AfterMarketLegalDiagram diagram;
    
    DiagramRefresher(AfterMarketLegalDiagram diagram){
        this.diagram = diagram;
    }

    @Override
    public void run() {
        diagram.requestLayout();
        diagram.postInvalidate();
    }
}
