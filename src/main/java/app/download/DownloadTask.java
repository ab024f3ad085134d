/*
 * Describes a download job: its source URL, target file name and path, progress, resumability and
 * cancellation.
 */
package app.download;

public interface DownloadTask {

  String getUrl();

  String getFileName();

  String getFilePath();

  void setFilePath(String filePath);

  long getProgress(com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 item);

  boolean canResume(com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 item);

  void cancel();
}
