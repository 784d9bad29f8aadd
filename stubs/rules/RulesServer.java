/*
 * Stand-in for the maker's rules server, which can't be had: serves the files under a folder over
 * HTTP on 127.0.0.1, at a port that the system picks. The app asks for
 * <stored text>apdung/quyluat.txt (the native stand-in's names).
 */
package rules;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class RulesServer implements AutoCloseable {
   private final Path root;
   private final HttpServer server;

   public RulesServer(Path root) throws IOException {
      this.root = root.toAbsolutePath().normalize();
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      this.server.createContext("/", exchange -> {
         Path file = this.root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
         boolean found = file.startsWith(this.root) && Files.isRegularFile(file);
         byte[] body = found ? Files.readAllBytes(file) : new byte[0];
         exchange.sendResponseHeaders(found ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, found ? body.length : -1);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      });
      this.server.start();
   }

   // The base address to store as the app's text
   public String baseUrl() {
      return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
   }

   @Override
   public void close() {
      this.server.stop(0);
   }
}
