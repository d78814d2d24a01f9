package com.evrezo.dev.sal.requests;

/*
Этот класс является заглушкой для вызовов REST-методов, которые не требуют каких-либо параметров от клиента
 */
public class EmptyRequest {

}
