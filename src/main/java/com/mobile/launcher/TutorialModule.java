/*
 * Registers two tutorial flags with FlagPreferences. When "b1_tutorial_download" is checked, it
 * posts the download tutorial message to the application and reports true; any other flag reports
 * false.
 */
package com.mobile.launcher;

public class TutorialModule extends FlagPreferences {
   public TutorialModule(ModularApplication app) {
      super(app);
   }

   @Override
   protected void initFlags() {
      this.registerFlag("b1_tutorial_download");
      this.registerFlag("tutorial_website");
   }

   @Override
   public boolean trySetFlag(String flag) {
      return super.trySetFlag(flag);
   }

   @Override
   protected boolean checkCondition(String flag) {
      if ("b1_tutorial_download".equals(flag)) {
         this.app.handleMobEmptyMessage(IdRes.Msg.msg_tutorial_download);
         return true;
      } else {
         return false;
      }
   }
}
