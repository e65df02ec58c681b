/*
 * Common entry point for the handlers; each shown handler casts body to its own reply type.
 */
package ralmevel.controller.mgr.task;

abstract interface ResponseHandler
{
  public abstract void onResponse(Object body, Object param, String errorMessage);
}
