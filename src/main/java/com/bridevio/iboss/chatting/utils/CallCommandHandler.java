/*
 * Declares a Handler accessor, Runnable command posting and a destroy step.
 */
package com.bridevio.iboss.chatting.utils;

import android.os.Handler;

public interface CallCommandHandler {

  Handler getCommandHandler();

  void postCommand(Runnable command);

  void destroy();

}
