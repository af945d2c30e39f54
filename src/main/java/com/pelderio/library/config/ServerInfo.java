/*
 * Plain holder for a server's host, port and token, with the port kept as a String and each value
 * set and read through its own accessor.
 */
package com.pelderio.library.config;

public class ServerInfo
{
  private String host;
  private String port;
  private String token;

  public String getHost()
  {
    return this.host;
  }

  public String getPort()
  {
    return this.port;
  }

  public String getToken()
  {
    return this.token;
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public void setPort(String port)
  {
    this.port = port;
  }

  public void setToken(String token)
  {
    this.token = token;
  }
}
