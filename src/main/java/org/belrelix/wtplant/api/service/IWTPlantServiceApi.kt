/*
 * Merges fourteen service interfaces into a single type, so one object implementing it provides
 * every call those interfaces declare.
 */
package org.belrelix.wtplant.api.service

interface IWTPlantServiceApi :
    IContentServiceApi,
    IContentServiceByUrlApi,
    ISurveyServiceApi,
    IYardCardsServiceApi,
    IYardRemindersServiceApi,
    IYardBookmarksServiceApi,
    IHistoryServiceApi,
    IConsultationServiceApi,
    IRecognitionHttp2ServiceApi,
    IWeatherServiceApi,
    IPushNotificationsTokenService,
    IBillingServerServiceApi,
    IWateringCalculatorServiceApi,
    IUserFeedbackServiceApi
