package com.evrezo.dev.sal.responses;

/*
Этот класс является заглушкой для тех вызовов REST-методов, которые не возвращают ничего
помимо статус-кода
 */
public class EmptyResponse {

}
