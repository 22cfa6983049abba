/*
 * Decides for Apache HttpClient whether a failed request is sent again. Exceptions are sorted by
 * two static class sets, retryOnExceptions and noRetryExceptions, which are built in the static
 * block and matched with instanceof semantics, so subclasses count. After those rules, the
 * request's HTTP method has the last word, and each approved retry first waits 1.5 seconds on the
 * calling thread.
 */
package com.galvenix.net.http;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {
   private static HashSet noRetryExceptions;
   private static HashSet retryOnExceptions;
   /**
    * Highest executionCount that may still retry: with 3, attempts numbered 1 to 3 can retry and
    * the 4th gives up.
    */
   private final int maxRetries;
   
   static {
      retryOnExceptions = new HashSet();
      noRetryExceptions = new HashSet();
      retryOnExceptions.add(NoHttpResponseException.class);
      retryOnExceptions.add(UnknownHostException.class);
      retryOnExceptions.add(SocketException.class);
      noRetryExceptions.add(InterruptedIOException.class);
      noRetryExceptions.add(SSLException.class);
   }
   
   public RetryHandler(int maxRetries) {
      this.maxRetries = maxRetries;
   }
   
   @Override
   public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
      Boolean requestSentAttribute = (Boolean)context.getAttribute("http.request_sent");
      int requestSent;
      if(requestSentAttribute != null && requestSentAttribute.booleanValue()) {
         requestSent = 1;
      } else {
         requestSent = 0;
      }

      boolean retry;
      if(executionCount > this.maxRetries) {
         retry = false;
      } else if(this.matchesAny(noRetryExceptions, exception)) {
         retry = false;
      } else if(this.matchesAny(retryOnExceptions, exception)) {
         retry = true;
      } else if(requestSent == 0) {
         retry = true;
      } else {
         retry = true;
      }

      // POST requests are never retried
      boolean result = false;
      if(retry) {
         // The request is read from the context's http.request attribute, and its method decides
         // the final answer.
         if(!((HttpUriRequest)context.getAttribute("http.request")).getMethod().equals("POST")) {
            result = true;
         }
      }

      if(result) {
         // Blocks the executing thread before HttpClient sends the request again.
         SystemClock.sleep(1500L);
      } else {
         exception.printStackTrace();
      }

      return result;
   }
   
   protected boolean matchesAny(HashSet exceptionClasses, Throwable error) {
      Iterator iterator = exceptionClasses.iterator();
      boolean found = false;

      while(true) {
         boolean matched = found;
         if(iterator.hasNext()) {
            // isInstance matches the class or any subclass; the first match returns true, and an
            // exhausted iterator returns false.
            if(!((Class)iterator.next()).isInstance(error)) {
               continue;
            }

            matched = true;
         }

         return matched;
      }
   }
}
