/*
 * Supplies TLS sockets from a context whose trust manager checks each certificate's validity
 * dates, then passes server chains to the platform's default X509 trust manager. Every
 * createSocket overload delegates to that context's factory. It then limits the socket to a
 * protocol list built once at class load: the default socket's supported protocols whose names do
 * not contain "SSL". The protocol list and trust managers are static and shared by all instances.
 */
package net.jalvovia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * Built once in the static block and installed into every instance's SSLContext.
	 */
	public static final X509TrustManager trustManager;

	public static String[] enabledProtocols;
	public SSLSocketFactory delegate;
	public static String[] cipherSuites;
	// 系统默认的证书链校验
	private static X509TrustManager systemTrustManager;

	static {
		try {
			// An unconnected socket is created only to read the supported protocol names.
			SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
			if (socket != null) {
				String[] protocols = socket.getSupportedProtocols();
				LinkedList<String> list = new LinkedList<String>();
				for (String item : protocols) {
					// For example "SSLv3" is dropped and "TLSv1.2" kept; upper-casing makes the
					// match case-insensitive.
					if (!item.toUpperCase().contains("SSL")) {
						list.add(item);
					}
				}
				enabledProtocols = list.toArray(new String[list.size()]);
			}
		} catch (Throwable e) {
		}

		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust anchors.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					// Only the first X509 trust manager is kept; if none is found the field stays
					// null and every server check throws.
					systemTrustManager = (X509TrustManager) manager;
					break;
				}
			}
		} catch (Throwable e) {
		}

		trustManager = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateExpiredException,
					        CertificateNotYetValidException {
				// Client chains are checked only for each certificate's validity period.
				for (X509Certificate cert : chain) {
					cert.checkValidity();
				}
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				// Dates are checked first, so an expired certificate fails with
				// CertificateExpiredException before the platform path check runs.
				for (X509Certificate cert : chain) {
					cert.checkValidity();
				}
				if (systemTrustManager == null) {
					throw new CertificateException("No system trust manager available");
				}
				systemTrustManager.checkServerTrusted(chain, authType);
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				// The server check does not consult this empty list.
				return new X509Certificate[0];
			}
		};
	}

	public TlsSocketFactory() {
		SSLContext context;
		try {
			context = SSLContext.getInstance("TLS");
			// A null key manager array means no client certificate is presented, and a null
			// SecureRandom uses the default source.
			context.init(null, trustManager == null ? null : new X509TrustManager[]{trustManager}, null);
			delegate = context.getSocketFactory();
		} catch (Throwable e) {
		}
	}

	/**
	 * Every overload delegates and then applies the protocol list, so the restriction holds
	 * whichever overload a connection uses.
	 */
	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {
		Socket socket = delegate.createSocket(address, port);
		if (socket instanceof SSLSocket) {
			applyProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket socket = delegate.createSocket(address, port, localAddress, localPort);
		if (socket instanceof SSLSocket) {
			applyProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return cipherSuites;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return cipherSuites;
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		Socket socket = delegate.createSocket(s, host, port, autoClose);
		if (socket instanceof SSLSocket) {
			applyProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		Socket socket = delegate.createSocket(host, port);
		if (socket instanceof SSLSocket) {
			applyProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
	        throws IOException {
		Socket socket = delegate.createSocket(host, port, localHost, localPort);
		if (socket instanceof SSLSocket) {
			applyProtocols((SSLSocket) socket);
		}
		return socket;
	}

	/**
	 * When the class-load probe produced no list, the socket keeps its own default protocols.
	 */
	public final void applyProtocols(SSLSocket socket) {
		if (null != enabledProtocols) {
			socket.setEnabledProtocols(enabledProtocols);
		}
	}
}
