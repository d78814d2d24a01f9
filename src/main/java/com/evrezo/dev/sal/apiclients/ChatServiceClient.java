/*
 * Names the chat server's endpoints on top of the base client: chat messages, document upload,
 * chat list, authentication and push-token registration. Each method builds Gson type tokens for
 * its request and response types and posts to "new/<script>.php" on the configured server.
 * Messages and uploads come in blocking and async forms. The chat list, token and push-token calls
 * are async only, with results delivered on the main thread.
 */
package com.evrezo.dev.sal.apiclients;

import com.evrezo.dev.sal.models.common.ChatItemModel;
import com.evrezo.dev.sal.requests.common.SendFcmTokenRequest;
import com.evrezo.dev.sal.requests.common.chat.GetChatListRequest;
import com.evrezo.dev.sal.requests.common.chat.GetChatMessagesRequest;
import com.evrezo.dev.sal.requests.common.chat.UploadDocumentRequest;
import com.evrezo.dev.sal.requests.managers.LoginRequest;
import com.evrezo.dev.sal.responses.EmptyResponse;
import com.evrezo.dev.sal.responses.common.chat.GetChatMessagesResponse;
import com.evrezo.dev.sal.responses.common.chat.UploadDocumentResponse;
import com.evrezo.dev.sal.responses.managers.LoginResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChatServiceClient extends BaseApiClient {

    private String serviceUrl = "new";

    public ChatServiceClient(ApiClientConfiguration configuration) {
        super(configuration);
    }

    /**
     * Uses the default configuration.
     */
    public ChatServiceClient() {
        this(null);
    }

    public void getChatMessagesAsync(GetChatMessagesRequest request, RequestCallback<GetChatMessagesResponse> callback) {
        // An anonymous TypeToken subclass captures the full type for Gson. The async and blocking
        // forms use the same types and endpoint.
        Type requestType = new TypeToken<GetChatMessagesRequest>(){}.getType();
        Type answerType = new TypeToken<GetChatMessagesResponse>(){}.getType();
        makeRequestAsync(serviceUrl + "/GetChatMessages.php", request, requestType, answerType, callback);
    }

    /**
     * Blocking; throws on network failure, non-200 status or unparsable reply.
     */
    public GetChatMessagesResponse getChatMessages(GetChatMessagesRequest request) throws Exception {
        Type requestType = new TypeToken<GetChatMessagesRequest>(){}.getType();
        Type answerType = new TypeToken<GetChatMessagesResponse>(){}.getType();
        return makeRequest(serviceUrl + "/GetChatMessages.php", request, requestType, answerType);
    }

    public void uploadDocumentAsync(UploadDocumentRequest request, RequestCallback<UploadDocumentResponse> callback) {
        Type requestType = new TypeToken<UploadDocumentRequest>(){}.getType();
        Type answerType = new TypeToken<UploadDocumentResponse>(){}.getType();
        makeRequestAsync(serviceUrl + "/UploadDocument.php", request, requestType, answerType, callback);
    }

    /**
     * Blocking counterpart of uploadDocumentAsync, with the same endpoint and types.
     */
    public UploadDocumentResponse uploadDocument(UploadDocumentRequest request) throws Exception {
        Type requestType = new TypeToken<UploadDocumentRequest>(){}.getType();
        Type answerType = new TypeToken<UploadDocumentResponse>(){}.getType();
        return makeRequest(serviceUrl + "/UploadDocument.php", request, requestType, answerType);
    }

    public void getChatListAsync(GetChatListRequest request, RequestCallback<ChatItemModel[]> callback) {
        Type requestType = new TypeToken<GetChatListRequest>(){}.getType();
        // The server replies with a JSON array, which Gson parses into ChatItemModel[].
        Type answerType = new TypeToken<ChatItemModel[]>(){}.getType();
        makeRequestAsync(serviceUrl + "/GetChats.php", request, requestType, answerType, callback);
    }

    /**
     * Posts a LoginRequest to Auth.php and returns the server's LoginResponse.
     */
    public void getChatTokenAsync(LoginRequest request, RequestCallback<LoginResponse> callback) {
        Type requestType = new TypeToken<LoginRequest>(){}.getType();
        Type answerType = new TypeToken<LoginResponse>(){}.getType();
        makeRequestAsync(serviceUrl + "/Auth.php", request, requestType, answerType, callback);
    }

    public void sendFcmTokenAsync(SendFcmTokenRequest request, RequestCallback<EmptyResponse> callback) {
        Type requestType = new TypeToken<SendFcmTokenRequest>(){}.getType();
        // The reply is parsed into EmptyResponse.
        Type answerType = new TypeToken<EmptyResponse>(){}.getType();
        makeRequestAsync(serviceUrl + "/UpdateFirebaseToken.php", request, requestType, answerType, callback);
    }
}
