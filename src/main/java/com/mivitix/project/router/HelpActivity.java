/*
 * Shows the help layout on top of the base activity's full-screen setup.
 */
package com.mivitix.project.router;

import android.os.Bundle;
import android.view.View;

public class HelpActivity extends AbstractActivity {
    
    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.help);
    }
    
    /**
     * Closes the help screen.
     */
    public void onBackPressedHelp(View v) {
        finish();
    }
    
}
