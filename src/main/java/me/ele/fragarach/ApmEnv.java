/*
 * Holds the upload endpoint URL as a selectable preset; CURRENT_ENV starts at the testing preset
 * and, being public and non-final, can be reassigned.
 */
package me.ele.fragarach;

public class ApmEnv {
  private static final ApmEnv PRODUCTION = new ApmEnv("https://apm.fragarach.example/skynet");
  private static final ApmEnv TESTING = new ApmEnv("https://gateway.easeapm.com:10443/v1/mobile_metrics");

  public static ApmEnv CURRENT_ENV = TESTING;
  private String url;

  ApmEnv(String url) {
    this.url = url;
  }

  public String url() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
