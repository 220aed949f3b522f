/*
 * Base URL constant; its trailing slash lets service.php resolve under console/.
 */
package com.torvania.asoconsole.webapi.interfaces;

public class EndPoints {


  public static final String THE_API_URL = "https://service.example/app/console/";

}
