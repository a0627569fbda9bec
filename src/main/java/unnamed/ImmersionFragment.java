/*
 * Fragment that owns at most one ImmersionHelper, created lazily by the first getImmersionBar
 * call, and forwards its lifecycle events to it. Each callback calls super first and then does
 * nothing while no helper exists. onDestroyView releases and clears the helper, so a later
 * getImmersionBar call builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class ImmersionFragment extends Fragment {
   public ImmersionHelper immersionHelper;

   /**
    * Builds the helper only when none exists; otherwise the argument is ignored and the existing
    * helper's bar is returned.
    */
   public com.gyf.immersionbar.u3007o0u3007o0 getImmersionBar(Object object) {
      if(this.immersionHelper == null) {
         this.immersionHelper = new ImmersionHelper(object);
      }

      return this.immersionHelper.getImmersionBar();
   }

   public com.gyf.immersionbar.u3007o0u3007o0 getImmersionBar(Activity activity, Dialog dialog) {
      if(this.immersionHelper == null) {
         this.immersionHelper = new ImmersionHelper(activity, dialog);
      }

      return this.immersionHelper.getImmersionBar();
   }

   @Override
   public void onActivityCreated(@Nullable Bundle bundle) {
      super.onActivityCreated(bundle);
      if(this.immersionHelper != null) {
         this.immersionHelper.onActivityCreated(this.getResources().getConfiguration());
      }

   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      if(this.immersionHelper != null) {
         this.immersionHelper.onConfigurationChanged(configuration);
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if(this.immersionHelper != null) {
         this.immersionHelper.onDestroy();
         // Clearing the field after onDestroy stops later callbacks from reaching a released
         // helper.
         this.immersionHelper = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if(this.immersionHelper != null) {
         this.immersionHelper.onResume();
      }

   }
}
