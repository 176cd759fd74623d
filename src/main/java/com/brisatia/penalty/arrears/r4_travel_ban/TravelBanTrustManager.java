/*
 * X509 trust manager that passes client and server chain checks to the platform's default trust
 * manager, fetched from a TrustManagerFactory on each check. Any failure surfaces as
 * CertificateException, including when the factory cannot be built or yields no X509 manager.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TravelBanTrustManager implements X509TrustManager {

    public TravelBanTrustManager(P104_TravelBan.TravelBanSearchTask task) {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // Platform trust manager that performs the actual certificate validation
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA store.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used; any other managers are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key-store errors are wrapped so callers only see the checked exception
            // the interface declares.
            throw new CertificateException(e);
        }
        // Reached only when the factory returned no X509 trust manager.
        throw new CertificateException("No default X509TrustManager");
    }
}
